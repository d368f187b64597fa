/*
 * Routes permission results for MeFragment by request code. Code 1 calls requestCamraSuccess when
 * granted and requestCamraFailed when denied. Any other code is ignored, and needShowRationale
 * always returns false, so no rationale is ever shown.
 */
package android.decoration.fragment;

import com.zhy.m.permission.PermissionProxy;

public class MeFragment$$PermissionProxy implements PermissionProxy<MeFragment> {
  @Override
  public void grant(MeFragment source, int requestCode) {
    switch (requestCode) {
      case 1: {
        source.requestCamraSuccess();
        break;
      }
      default: {
      }
    }
  }

  @Override
  public void denied(MeFragment source, int requestCode) {
    switch (requestCode) {
      case 1: {
        source.requestCamraFailed();
        break;
      }
      default: {
      }
    }
  }

  @Override
  public void rationale(MeFragment source, int requestCode) {
    switch (requestCode) {
      default: {
      }
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch (requestCode) {
      default: {
      }
    }
    return false;
  }
}
