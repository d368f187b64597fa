// Replacement of RxEasyHttp 2.x (com.zhouyou.http), written for this project from its calls alone.
package com.zhouyou.http.subsciber;

import android.app.Dialog;

/** Supplies the dialog a ProgressDialogCallBack shows. */
public interface IProgressDialog {
    Dialog getDialog();
}
