/*
 * Enforces the dialog's length limit after each edit by deleting characters before the cursor
 * until calculateLength is at most half of mMaxLength.
 */
package org.cocos2dx.lib;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 限制EditBox的输入，保证合理性
 */
class EditBoxLengthWatcher implements TextWatcher {
  private int selectionStart;
  private int selectionEnd;

  final Cocos2dxEditBoxDialog dialog;

  EditBoxLengthWatcher(Cocos2dxEditBoxDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    selectionStart = dialog.mInputEditText.getSelectionStart();
    selectionEnd = dialog.mInputEditText.getSelectionEnd();

    // Detaching the dialog's watcher keeps s.delete from re-entering this method while the loop
    // deletes characters.
    dialog.mInputEditText.removeTextChangedListener(dialog.mTextWatcher);
    // 超出长度时删除光标前的字符
    while (dialog.calculateLength(s.toString()) > dialog.mMaxLength / 2) {
      // With mMaxLength 20 the limit is 10, so each pass removes one character before the cursor
      // and moves both selection ends back by one until the length fits.
      s.delete(selectionStart - 1, selectionEnd);
      selectionStart--;
      selectionEnd--;
    }
    dialog.mInputEditText.setSelection(selectionStart);
    dialog.mInputEditText.addTextChangedListener(dialog.mTextWatcher);
  }
}
