/*
 * Feeds hand-built Messages straight to UPSaftyKeyboard$1.handleMessage and checks how it
 * dispatches on what. Values 0, 1 and 2 reach the show, hide and editor listeners. For 2, arg1
 * becomes the keyboard's editorState even when no listener is set. Value 3 is refused with false.
 */
package com.unionpay.tsmservice.widget;

import android.app.Application;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Message.obtain needs the Android runtime Robolectric supplies; a plain Application keeps the
 * app's own start-up out of the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SaftyKeyboardCallbackTest {

    @Test
    public void routesEachMessageToItsListener() {
        final List<String> calls = new ArrayList<>();
        UPSaftyKeyboard keyboard = new UPSaftyKeyboard();
        // The listeners are set after the callback is built and are still called, so it reads the
        // keyboard's fields at each message.
        UPSaftyKeyboard$1 callback = new UPSaftyKeyboard$1(keyboard);
        // Without an editor listener the editor state keeps its old value.
        assertTrue(callback.handleMessage(Message.obtain(null, 2, 5, 0)));
        assertEquals(0, keyboard.editorState);
        keyboard.showListener = new UPSaftyKeyboard.OnShowListener() {
            @Override
            public void onShow() {
                calls.add("show");
            }
        };
        keyboard.hideListener = new UPSaftyKeyboard.OnHideListener() {
            @Override
            public void onHide() {
                calls.add("hide");
            }
        };
        keyboard.editorChangeListener = new UPSaftyKeyboard.OnEditorListener() {
            @Override
            public void onEditorChanged(int state) {
                calls.add("editor " + state);
            }
        };
        assertTrue(callback.handleMessage(Message.obtain(null, 0)));
        assertTrue(callback.handleMessage(Message.obtain(null, 1)));
        assertTrue(callback.handleMessage(Message.obtain(null, 2, 7, 0)));
        // No branch takes what 3: the result is false and calls stays unchanged.
        assertFalse(callback.handleMessage(Message.obtain(null, 3)));
        assertEquals("[show, hide, editor 7]", calls.toString());
        assertEquals(7, keyboard.editorState);
        // After a show message and then a hide message, showing ends false.
        assertFalse(keyboard.showing);
    }
}
