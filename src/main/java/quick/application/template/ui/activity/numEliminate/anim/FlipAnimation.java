/*
 * Rotates a view about its X or Y axis through a pivot point, frame by frame, to flip a card. The
 * Animation framework calls initialize, which creates the Camera, before applyTransformation.
 * applyTransformation turns the interpolated time into an angle, applies it with the Camera, and
 * shifts the matrix so the turn happens around the pivot. Once the angle passes ±90 degrees, the
 * listener is told once and the angle is pushed a further half turn so the far face is drawn the
 * right way round.
 */
package quick.application.template.ui.activity.numEliminate.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** 
 * 类描述：卡牌翻转动画 
 */  
public class FlipAnimation extends Animation {

	/**
	 * 摄像机
	 */
    private Camera camera;   

    /**
     * 起止角度与旋转中心
     */
    private final float fromDegree, toDegree, pivotX, pivotY;

	/**
	 * 是否绕X轴旋转
	 */
	private boolean rotateXAxis = true;

	/**
	 * 回调处理过了？
	 */
	private boolean callbackFired = false;

	/**
	 * Told only once, when the angle first passes ±90; resetFlag must be called before reuse or
	 * later runs never call it.
	 */
	private FlipListener listener;

	/**
	 *
	 * @param startDegree 开始角度
	 * @param endDegree 结束角度
	 * @param centerX 中心点x
	 * @param centerY 中心点y
	 *
	 */
    public FlipAnimation(float startDegree, float endDegree, float centerX, float centerY) {
        this.fromDegree = startDegree;
        this.toDegree = endDegree;
        this.pivotX = centerX;
        this.pivotY = centerY;
    }
    
    /**
     * 设置是否以X轴翻转，默认为true
     *
     * @param rotationX true绕X轴，false绕Y轴
     */
    public void setRotateXAxis(boolean rotationX) {
    	this.rotateXAxis = rotationX;
	}
    
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation trans) {
    	// Linear blend of the two angles; for example, 0 to 180 at time 0.75 gives 135, which the
    	// branch below turns into 315.
    	float degrees = fromDegree + ((toDegree - fromDegree) * interpolatedTime);

        final float centerX = pivotX;
        final float centerY = pivotY;
        final Camera camera = this.camera;
        final Matrix matrix = trans.getMatrix();

        // save and restore keep each frame's rotation from piling up on the Camera's state.
        camera.save();

		if ((degrees > 90.0f) || (degrees < -90.0f)) {
			if (listener != null && !callbackFired) {
				listener.onHalfFlip();
			}
			callbackFired = true;

			// 翻过一半后转半圈，显示背面
			if (degrees > 0) {
				degrees = degrees + 180;
			} else if (degrees < 0) {
				degrees = degrees - 180;
			}
		}

        if (rotateXAxis) {
			camera.rotateX(degrees);
    	} else {
			camera.rotateY(degrees);
    	}
        
        camera.getMatrix(matrix);
        camera.restore();
        
        // 在每次平移之前，Matrix默认是从(0,0)开始
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

	/**
	 * 重置标志
	 */
	public void resetFlag() {
		callbackFired = false;
	}

	/**
	 * 设置监听器
	 * @param listener 监听器
	 */
	public void setFlipListener(FlipListener listener) {
    	this.listener = listener;
    }

	/**
	 * 监听器
	 */
    public interface FlipListener {
      /**卡牌翻到一半的回调*/
      void onHalfFlip();
	}

	@Override  
	public void initialize(int width, int height, int parentWidth, int parentHeight) {  
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}
}
