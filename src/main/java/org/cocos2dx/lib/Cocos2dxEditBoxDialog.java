/*
 * Builds, in onCreate, a vertical layout of a title and one EditText, mapping the engine's mode,
 * flag and return type codes onto Android input types and IME actions. A positive maxLength
 * attaches a length watcher that receives this dialog. On an editor action the text is read once
 * as UTF-8, handed to the native side on the GL thread, and the keyboard is hidden before the
 * dialog dismisses.
 */
package org.cocos2dx.lib;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;

/**
 * The text input of a Cocos2d-x edit box. Its action hands the text to the game on the GL thread.
 */
public class Cocos2dxEditBoxDialog extends Dialog implements TextView.OnEditorActionListener {

	// Cocos2d-x's edit box input modes.
	private static final int kEditBoxInputModeAny = 0;
	private static final int kEditBoxInputModeEmailAddr = 1;
	private static final int kEditBoxInputModeNumeric = 2;
	private static final int kEditBoxInputModePhoneNumber = 3;
	private static final int kEditBoxInputModeUrl = 4;
	private static final int kEditBoxInputModeDecimal = 5;
	private static final int kEditBoxInputModeSingleLine = 6;

	// Its input flags.
	private static final int kEditBoxInputFlagPassword = 0;
	private static final int kEditBoxInputFlagSensitive = 1;
	private static final int kEditBoxInputFlagInitialCapsWord = 2;
	private static final int kEditBoxInputFlagInitialCapsSentence = 3;
	private static final int kEditBoxInputFlagInitialCapsAllCharacters = 4;

	// Its keyboard return types.
	private static final int kKeyboardReturnTypeDone = 1;
	private static final int kKeyboardReturnTypeSend = 2;
	private static final int kKeyboardReturnTypeSearch = 3;
	private static final int kKeyboardReturnTypeGo = 4;

	/** The edit box that is open, if any. */
	public static Cocos2dxEditBoxDialog INSTANCEditBoxDialog = null;

	/**
	 * Null until onCreate runs; closeKeyboard and onEditorAction rely on it.
	 */
	EditText mInputEditText;
	/**
	 * Stays null when mMaxLength is zero or less.
	 */
	TextWatcher mTextWatcher;
	int mMaxLength;

	private final String mTitle;
	private final String mContent;
	private final int mInputMode;
	private final int mInputFlag;
	private final int mReturnType;

	public Cocos2dxEditBoxDialog(Context context, String title, String content, int inputMode,
			int inputFlag, int returnType, int maxLength) {
		super(context);
		mTitle = title;
		mContent = content;
		mInputMode = inputMode;
		mInputFlag = inputFlag;
		mReturnType = returnType;
		mMaxLength = maxLength;
		// Every new dialog replaces this static reference, so it points at the latest one built.
		INSTANCEditBoxDialog = this;
	}

	/** The game's edit box result, as UTF-8 bytes. */
	static native void nativeSetEditTextDialogResult(byte[] text);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView titleView = new TextView(getContext());
		titleView.setText(mTitle);
		layout.addView(titleView);

		mInputEditText = new EditText(getContext());
		mInputEditText.setText(mContent);
		mInputEditText.setInputType(inputType());
		// NO_EXTRACT_UI stops the input method from switching to a full-screen editor that would
		// hide the game.
		mInputEditText.setImeOptions(imeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		mInputEditText.setOnEditorActionListener(this);
		if (mMaxLength > 0) {
			mTextWatcher = new EditBoxLengthWatcher(this);
			mInputEditText.addTextChangedListener(mTextWatcher);
		}
		layout.addView(mInputEditText);
		setContentView(layout);
	}

	/**
	 * Picks a class from the mode, then applies the flag; for example mode 2 with flag 1 gives
	 * NUMBER with SIGNED and NO_SUGGESTIONS. Unknown modes fall back to multi-line text and
	 * unknown flags keep the type unchanged.
	 */
	private int inputType() {
		int type;
		switch (mInputMode) {
			case kEditBoxInputModeEmailAddr:
				type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
				break;
			case kEditBoxInputModeNumeric:
				type = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
				break;
			case kEditBoxInputModePhoneNumber:
				type = InputType.TYPE_CLASS_PHONE;
				break;
			case kEditBoxInputModeUrl:
				type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
				break;
			case kEditBoxInputModeDecimal:
				type = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
						| InputType.TYPE_NUMBER_FLAG_SIGNED;
				break;
			case kEditBoxInputModeSingleLine:
				type = InputType.TYPE_CLASS_TEXT;
				break;
			case kEditBoxInputModeAny:
			default:
				type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
				break;
		}
		switch (mInputFlag) {
			// A password flag discards the mode, so even a numeric box with flag 0 becomes a text
			// password field.
			case kEditBoxInputFlagPassword:
				return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
			case kEditBoxInputFlagSensitive:
				return type | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
			case kEditBoxInputFlagInitialCapsWord:
				return type | InputType.TYPE_TEXT_FLAG_CAP_WORDS;
			case kEditBoxInputFlagInitialCapsSentence:
				return type | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
			case kEditBoxInputFlagInitialCapsAllCharacters:
				return type | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
			default:
				return type;
		}
	}

	/**
	 * Return types start at 1, so 0 and unknown values give IME_ACTION_NONE.
	 */
	private int imeOptions() {
		switch (mReturnType) {
			case kKeyboardReturnTypeDone:
				return EditorInfo.IME_ACTION_DONE;
			case kKeyboardReturnTypeSend:
				return EditorInfo.IME_ACTION_SEND;
			case kKeyboardReturnTypeSearch:
				return EditorInfo.IME_ACTION_SEARCH;
			case kKeyboardReturnTypeGo:
				return EditorInfo.IME_ACTION_GO;
			default:
				return EditorInfo.IME_ACTION_NONE;
		}
	}

	/** A character below 127 counts half, any other one counts whole. */
	long calculateLength(String text) {
		// For example "ab中" sums 0.5 + 0.5 + 1 = 2, while "abc" sums 1.5, which Math.round rounds
		// up to 2. Character 127 and each UTF-16 surrogate count whole, so one character outside
		// the BMP counts 2; an empty string gives 0.
		double length = 0;
		for (int i = 0; i < text.length(); i++) {
			length += text.charAt(i) < 127 ? 0.5 : 1;
		}
		return Math.round(length);
	}

	void closeKeyboard() {
		InputMethodManager imm = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the edit text's window token, so it must run while the dialog is still attached;
		// onEditorAction calls it before dismiss.
		imm.hideSoftInputFromWindow(mInputEditText.getWindowToken(), 0);
	}

	/**
	 * Any action id, including a plain Enter key event, submits the text; returning true marks the
	 * action handled.
	 */
	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		// Read now on the UI thread into a final array, because the runnable runs later on the GL
		// thread, after dismiss.
		final byte[] text = mInputEditText.getText().toString().getBytes(StandardCharsets.UTF_8);
		// Needs a created Cocos2dxActivity, since the native call is queued onto its GL surface
		// view.
		Cocos2dxActivity.getInstance().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				nativeSetEditTextDialogResult(text);
			}
		});
		closeKeyboard();
		dismiss();
		return true;
	}
}
