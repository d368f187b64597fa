/*
 * Routes permission results for TakePicturesFragment by request code. Code 4 calls RequestSdCard
 * when granted and RequestSdCardF when denied, and any other code does nothing. The rationale hook
 * is empty, and needShowRationale returns false for every code.
 */
package android.decoration.messagemodule.fragment;

import com.zhy.m.permission.PermissionProxy;

/**
 * Generated class from TakePicturesFragment. Do not modify!
 */
public class TakePicturesFragment$$PermissionProxy implements PermissionProxy<TakePicturesFragment> {

   @Override
  public void grant(TakePicturesFragment source, int requestCode) {
    switch (requestCode) {
     // The same code, 4, must be used when the request is made, or neither fragment method is
     // reached.
     case 4:
      source.RequestSdCard();
      break;
    default: break;
   }
  }

 @Override
  public void denied(TakePicturesFragment source, int requestCode) {
    switch (requestCode) {
     case 4:
      source.RequestSdCardF();
      break;
    default: break;
   }
  }

 @Override
  public void rationale(TakePicturesFragment source, int requestCode) {}

 @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }
 }
