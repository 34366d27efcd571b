package com.solsatra.android.ANMP.GloftDYHM.GLUtils;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Reads the GPU's vendor and renderer strings through a small GL view attached to the screen for
 * as long as it takes.
 */
public class GPUInfo implements GLSurfaceView.Renderer {
    private final GLSurfaceView glView;
    private volatile String renderInfo = "";

    public GPUInfo(Context context) {
        glView = new GLSurfaceView(context);
        glView.setEGLContextClientVersion(2);
        glView.setRenderer(this);
    }

    public void attachTo(View view) {
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).addView(glView, new ViewGroup.LayoutParams(1, 1));
        }
    }

    /** "vendor renderer", or "" until the GL view has been created. */
    public String getRenderInfo() {
        return renderInfo;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        renderInfo = GLES20.glGetString(GLES20.GL_VENDOR) + " " + GLES20.glGetString(GLES20.GL_RENDERER);
        glView.post(new Runnable() {
            public void run() {
                if (glView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) glView.getParent()).removeView(glView);
                }
            }
        });
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}
