/*
 * Draws a vertical column of bitmaps between two ringed circles joined by a line, tints the images
 * at or past the unlocked count and puts a lock icon on them, and reports taps on unlocked images
 * to a listener. Every size comes from one scale set in the constructor, so the initializers must
 * run with measurements before paints and the lock icon. onMeasure, onDraw and onTouchEvent each
 * recompute the same slot layout, and touch hit-testing uses the circle centre x that onDraw
 * stores.
 */
package dalvitro.org.fnl.viena.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import dalvitro.org.fnl.R;

public class DisplayVideosView extends View {
	
	/**
	 * Pixels per nominal inch, so density 2 gives 320 and the image width 1.2*_scale is 384 px.
	 */
	float _scale;
	
	PointF _circleCenter;
	float _outerCircleRadius;
	float _innerCircleRadius;
	/**
	 * Ring thickness, used so the line starts at the inner circle's bottom edge rather than the
	 * outer one's.
	 */
	float _radiusOffset;
	
	float _imageWidth;
	float _imageHeight;
	float _imageEmptyIntervalHeight;
	Bitmap _lock;
	PointF _imagePosition;

	Paint _linePaint;
	Paint _circlePaint;
	Paint _backgroundPaint;
	Paint _lockedImagePaint;
	
	List<Bitmap> _images;
	
	// Images with an index below this value are shown unlocked and can be pressed
	int _unlockedNumber;

	public void setImages(List<Bitmap> images) {
		this._images = images;
		// Remeasures so the view height follows the new list length.
		this.measure(this.getMeasuredWidth(), this.getMeasuredHeight());
		requestLayout();
		invalidate();
	}
	
	public void setUnlockedNumber(int unlockedNumber) {
		this._unlockedNumber = unlockedNumber;
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// An empty list draws nothing, matching the zero height from onMeasure.
		if(_images.size() > 0)	{
			_circleCenter.x = 0.5f * canvas.getWidth();
			
			canvas.drawCircle(_circleCenter.x, _circleCenter.y, _outerCircleRadius, _circlePaint);
			canvas.drawCircle(_circleCenter.x, _circleCenter.y, _innerCircleRadius, _backgroundPaint);
			
			float endLineYPos = _circleCenter.y + (_imageHeight + 2*_imageEmptyIntervalHeight)*_images.size();
			canvas.drawLine(_circleCenter.x, _circleCenter.y + _outerCircleRadius - _radiusOffset,
					_circleCenter.x, endLineYPos, _linePaint);
			
			int count = 0;
			for (Bitmap image : _images) {
				// Rescales from the list bitmap on every draw, so the stored bitmaps keep their
				// own size.
				image = Bitmap.createScaledBitmap(image, (int) _imageWidth,
						(int) _imageHeight, true);

		        _imagePosition.x = _circleCenter.x - 0.5f * _imageWidth;
		        // Slot i top is 2*outer + (height + 2*gap)*i + gap; with scale 320 that is 64 +
		        // 384*i + 64, so 128 for slot 0 and 512 for slot 1.
		        _imagePosition.y = 2.0f*_outerCircleRadius
						+ (_imageHeight + 2 * _imageEmptyIntervalHeight)
						* count + _imageEmptyIntervalHeight;
				if (count < _unlockedNumber) {
					canvas.drawBitmap(image, _imagePosition.x, _imagePosition.y, null);
				} else {
			        canvas.drawBitmap(image, _imagePosition.x, _imagePosition.y, _lockedImagePaint);
			        // The lock's side is 0.3*_scale, so subtracting half of it centres the icon
			        // both across the column and within the image's height.
			        canvas.drawBitmap(_lock, _circleCenter.x - _scale*0.3f*0.5f, _imagePosition.y + (0.5f*_imageHeight - _scale*0.3f*0.5f), null);
				}
				count++;
			}

			// The bottom circle sits one full slot pitch per image below the top circle centre,
			// which is also 2*outer since 0.2*scale equals twice 0.1*scale.
			endLineYPos = 2.0f*_outerCircleRadius
					+ (_imageHeight + 2 * _imageEmptyIntervalHeight)
					* _images.size();
			
			canvas.drawCircle(_circleCenter.x, endLineYPos, _outerCircleRadius, _circlePaint);
			canvas.drawCircle(_circleCenter.x, endLineYPos, _innerCircleRadius, _backgroundPaint);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// Top circle area, one pitch per image, then one more gap so the bottom circle's upper
		// half fits.
		float desiredHeight = 2.0f*_outerCircleRadius
				+ (_imageHeight + 2 * _imageEmptyIntervalHeight) * _images.size() + _imageEmptyIntervalHeight;
		
		if(_images.size() == 0)	{
			desiredHeight = 0f;
		}
		
		// Reconcile our desired dimensions with the widthMeasureSpec and heightMeasureSpec
		int width = widthMeasureSpec;
		// resolveSize keeps an exact height, caps it at an at-most limit, or uses the desired
		// height when unspecified.
		int height = resolveSize((int)desiredHeight, heightMeasureSpec);
		
		setMeasuredDimension(width, height);
	}	

	public DisplayVideosView(Context context) {
		super(context);
		initializePublicVariables();
		initializeMeasurements();
		initializePaints();
		initializeImages();
	}

	
	void initializePublicVariables() {
		_images = new ArrayList<Bitmap>();
		_unlockedNumber = 0;
	}
	
	private void initializeMeasurements() {
		_scale = this.getResources().getDisplayMetrics().density * 160f;
		
		_circleCenter = new PointF();
		_circleCenter.y = 0.2f*_scale;
		_outerCircleRadius = 0.1f*_scale;
		_innerCircleRadius = 0.05f*_scale;
		
		_imageWidth = 1.2f*_scale;
		_imageHeight = 0.8f*_scale;
		_imageEmptyIntervalHeight = 0.2f*_scale;
		
		// The line's start is pulled up by this amount from the outer radius, landing on the inner
		// radius.
		_radiusOffset = _outerCircleRadius - _innerCircleRadius;
		
		_imagePosition = new PointF();
	}
	private void initializePaints() {
		_linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		_circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		_backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		_lockedImagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		_linePaint.setColor(this.getResources().getColor(R.color.choreographiesLine));
		_linePaint.setStrokeWidth(0.05f*_scale);
		
		_circlePaint.setColor(this.getResources().getColor(R.color.choreographiesLine));
		_backgroundPaint.setColor(this.getResources().getColor(R.color.choreographiesBackground));
		_lockedImagePaint.setAlpha(200);
		// DARKEN keeps the darker of image and colour per channel, dimming locked images together
		// with the alpha of 200.
		_lockedImagePaint.setColorFilter(new PorterDuffColorFilter(this.getResources().getColor(R.color.lockedVideo), PorterDuff.Mode.DARKEN));
	}
	void initializeImages() {
		_lock = BitmapFactory.decodeResource(
				this.getResources(), R.drawable.lock);
		// Scaled once here; onDraw's centring of the icon assumes this 0.3*_scale side.
		_lock = Bitmap.createScaledBitmap(_lock, (int)(_scale*0.3), (int)(_scale*0.3), true);
	}
	
	public interface OnPressedImageListener {
		void onPressedImage(int i);
	}
	OnPressedImageListener onPressedImageListener = null;
	public void setOnPressedImageListener(OnPressedImageListener onPressedImageListener) {
		this.onPressedImageListener = onPressedImageListener;
	}
	// Reports a press on one of the unlocked images to the listener
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		float xMin = _circleCenter.x - 0.5f * _imageWidth;
		float xMax = _circleCenter.x + 0.5f * _imageWidth;
		if(x >= xMin && x <= xMax) {
			// Only indices below the unlocked count are tested, so taps on locked images fall
			// through.
			for(int i = 0; i < _unlockedNumber; i++) {
				
				float yMin = 2.0f*_outerCircleRadius
						+ (_imageHeight + 2 * _imageEmptyIntervalHeight)
						* i + _imageEmptyIntervalHeight;
				float yMax = 2.0f*_outerCircleRadius
						+ (_imageHeight + 2 * _imageEmptyIntervalHeight)
						* i + _imageEmptyIntervalHeight + _imageHeight;
				if(y <= yMax && y >= yMin ) {
					if (onPressedImageListener != null) {
						onPressedImageListener.onPressedImage(i);
					}
					// Returning false even on a hit means the view does not consume the gesture
					// and gets no further events of it, so the listener fires on the first event
					// inside an image.
					return false;
				}
			}
		}
		return false;
	}
}
