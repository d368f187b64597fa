/*
 * Routes permission results for this fragment's request code 5 to its handlers. A grant calls
 * RequestSdCard and a denial calls RequestSdCardF. Any other code is ignored, rationale does
 * nothing, and needShowRationale always returns false.
 */
package android.decoration.messagemodule.fragment;

import com.zhy.m.permission.PermissionProxy;

/**
 * Generated class from PeopleTakingPicturesFragment. Do not modify!
 */
public class PeopleTakingPicturesFragment$$PermissionProxy implements PermissionProxy<PeopleTakingPicturesFragment> {

   @Override
  public void grant(PeopleTakingPicturesFragment source, int requestCode) {
    // 5 is the value of the fragment's REQUECT_CODE_NewSDCARD (0x05), so the two must stay equal.
    switch (requestCode) {
     case 5:
      source.RequestSdCard();
      break;
    default: break;
   }
  }

 @Override
  public void denied(PeopleTakingPicturesFragment source, int requestCode) {
    switch (requestCode) {
     case 5:
      source.RequestSdCardF();
      break;
    default: break;
   }
  }

 @Override
  public void rationale(PeopleTakingPicturesFragment source, int requestCode) {}

 @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }
 }
