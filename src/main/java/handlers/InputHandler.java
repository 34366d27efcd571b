package handlers;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Hands the game's touch, motion and key input on to the native engine. Each call answers whether
 * the engine took the event.
 */
public class InputHandler {
    public boolean onTouch(MotionEvent event) {
        int action = event.getActionMasked();
        int index = event.getActionIndex();
        // Moves carry every pointer; the other actions concern the one pointer at actionIndex.
        if (action == MotionEvent.ACTION_MOVE) {
            for (int i = 0; i < event.getPointerCount(); i++) {
                nativeOnTouch(action, event.getPointerId(i), event.getX(i), event.getY(i));
            }
        } else {
            nativeOnTouch(action, event.getPointerId(index), event.getX(index), event.getY(index));
        }
        return true;
    }

    public boolean onGenericMotion(MotionEvent event) {
        return nativeOnGenericMotion(event.getSource(), event.getAxisValue(MotionEvent.AXIS_X), event.getAxisValue(MotionEvent.AXIS_Y),
                event.getAxisValue(MotionEvent.AXIS_Z), event.getAxisValue(MotionEvent.AXIS_RZ));
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return nativeOnKey(keyCode, true, event.getRepeatCount());
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return nativeOnKey(keyCode, false, event.getRepeatCount());
    }

    private static native void nativeOnTouch(int action, int pointerId, float x, float y);

    private static native boolean nativeOnGenericMotion(int source, float x, float y, float z, float rz);

    private static native boolean nativeOnKey(int keyCode, boolean down, int repeatCount);
}
