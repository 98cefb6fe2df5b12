package com.bumptech.glide;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.ref.WeakReference;

import keyboard.ConsoleKeyboard;

/** The keyboard in use: the console keyboard while it is chosen (consoleKeyboard), else the system one. */
public final class ActiveKeyboard {
    /**
     * A weak reference. Once the keyboard is collected or never set, show falls back to the system
     * keyboard.
     */
    public static WeakReference<ConsoleKeyboard> consoleKeyboard;

    private ActiveKeyboard() {
    }

    /** Shows the keyboard in use for the field. */
    public static void show(EditText editText) {
        ConsoleKeyboard keyboard = consoleKeyboard != null ? consoleKeyboard.get() : null;
        if (keyboard != null) {
            keyboard.show(editText);
        } else {
            // Focus comes first, because showSoftInput acts only on the view that holds input
            // focus.
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        }
    }
}
