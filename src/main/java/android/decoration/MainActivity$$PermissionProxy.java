/*
 * Routes MPermissions callbacks to MainActivity. When request code 2 is granted it calls
 * requestSdcardSuccess, and when it is denied it calls requestSdcardFailed. Other codes are
 * ignored, and no rationale is ever shown.
 */
package android.decoration;

import com.zhy.m.permission.PermissionProxy;

public class MainActivity$$PermissionProxy implements PermissionProxy<MainActivity> {

    @Override
    public void grant(MainActivity source, int requestCode) {
        // Code 2 matches REQUECT_CODE_SDCARD in MainActivity.
        switch (requestCode){
            case 2:
                source.requestSdcardSuccess();
                break;
        }
    }

    @Override
    public void denied(MainActivity source, int requestCode) {
        switch (requestCode){
            case 2:
                source.requestSdcardFailed();
                break;
        }
    }

    @Override
    public void rationale(MainActivity source, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int code) {
        return false;
    }

}
