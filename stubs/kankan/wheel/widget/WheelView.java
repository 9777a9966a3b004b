// Stand-in for the android-wheel library's WheelView: a simple vertical picker that draws the
// current item (highlighted) with two neighbours above and below, and steps one item for each
// 40dp of vertical drag (dragging up moves to higher items).
package kankan.wheel.widget;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Moves straight to the item under the finger, with no fling or smooth scroll, unlike the
 * android-wheel library's WheelView, which animates its scrolling.
 */
public class WheelView extends View {
	private static final int ROWS = 5;
	private ArrayWheelAdapter<?> adapter;
	private int current;
	private List<OnWheelScrollListener> listeners = new ArrayList<OnWheelScrollListener>();
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int itemHeight;
	private float downY;
	private int downItem;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		float density = getResources().getDisplayMetrics().density;
		itemHeight = Math.round(40 * density);
		paint.setTextSize(20 * density);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		setCurrentItem(current);
	}

	public void setCurrentItem(int index) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		current = Math.max(0, Math.min(index, count - 1));
		invalidate();
	}

	public int getCurrentItem() {
		return current;
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		listeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(itemHeight * 2, widthMeasureSpec),
				resolveSize(itemHeight * ROWS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		float mid = getHeight() / 2f;
		canvas.drawColor(Color.rgb(235, 235, 235));
		paint.setColor(Color.rgb(200, 215, 240));
		canvas.drawRect(0, mid - itemHeight / 2f, w, mid + itemHeight / 2f, paint);
		if (adapter == null)
			return;
		float textOffset = (paint.descent() + paint.ascent()) / 2;
		for (int i = -ROWS / 2; i <= ROWS / 2; i++) {
			int index = current + i;
			if (index < 0 || index >= adapter.getItemsCount())
				continue;
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			paint.setFakeBoldText(i == 0);
			canvas.drawText(adapter.getItemText(index), w / 2f, mid + i * itemHeight - textOffset, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			downItem = current;
			for (OnWheelScrollListener l : listeners)
				l.onScrollingStarted(this);
			break;
		case MotionEvent.ACTION_MOVE:
			setCurrentItem(downItem + (int) ((downY - event.getY()) / itemHeight));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			for (OnWheelScrollListener l : listeners)
				l.onScrollingFinished(this);
			break;
		}
		return true;
	}
}
