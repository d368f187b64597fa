/*
 * Routes permission results for AddEleganActivity by request code. For code 1, grant calls
 * requestCamraSuccess and denial calls requestCamraFailed. Other codes are ignored, rationale does
 * nothing, and needShowRationale returns false for every code. AddEleganActivity reaches this
 * through MPermissions.onRequestPermissionsResult.
 */
package android.decoration.memodule.Activity;

import com.zhy.m.permission.PermissionProxy;

public class AddEleganActivity$$PermissionProxy implements PermissionProxy<AddEleganActivity> {

    @Override
    public void grant(AddEleganActivity source, int requestCode) {
        switch (requestCode) {
        case 1: {
            source.requestCamraSuccess();
            break;
        }
        default: {
            break;
        }
        }
    }

    @Override
    public void denied(AddEleganActivity source, int requestCode) {
        switch (requestCode) {
        case 1: {
            source.requestCamraFailed();
            break;
        }
        default: {
            break;
        }
        }
    }

    @Override
    public void rationale(AddEleganActivity source, int requestCode) {
        switch (requestCode) {
        case 1: {
            break;
        }
        default: {
            break;
        }
        }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        switch (requestCode) {
        case 1:
            return false;
        default:
            return false;
        }
    }

}
