// Stand-in for the StickySwitch widget (io.ghyeok.stickyswitch): a plain two-sided switch. Not the real library.
// A click flips the side and tells the listener the new direction and that side's text ("Manga" left, "Anime"
// right). setDirection(d, animate, shouldTriggerSelected) moves it and tells the listener only when asked to.
// The listener is set with setOnSelectedChangeListener(...). Drawn as a rounded track with the chosen half filled.
package io.ghyeok.stickyswitch.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A switch with fixed labels: "Manga" and "Anime" are built in, where the library takes its side
 * texts from layout attributes, and every click moves the switch and tells any listener set.
 */
public class StickySwitch extends View {

    public enum Direction { LEFT, RIGHT }

    public interface OnSelectedChangeListener {
        void onSelectedChange(Direction direction, String text);
    }

    private final String leftText = "Manga";
    private final String rightText = "Anime";
    private Direction direction = Direction.LEFT;
    private OnSelectedChangeListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public StickySwitch(Context context) {
        this(context, null);
    }

    public StickySwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickySwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
        this.listener = listener;
    }

    public Direction getDirection() {
        return direction;
    }

    private String getText() {
        return direction == Direction.LEFT ? leftText : rightText;
    }

    /**
     * isAnimate is ignored, so the switch jumps at once where the library would animate the move.
     */
    public void setDirection(Direction direction, boolean isAnimate, boolean shouldTriggerSelected) {
        this.direction = direction;
        invalidate();
        if (shouldTriggerSelected && listener != null) listener.onSelectedChange(direction, getText());
    }

    @Override
    public boolean performClick() {
        setDirection(direction == Direction.LEFT ? Direction.RIGHT : Direction.LEFT, true, true);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float dp = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (160 * dp), widthMeasureSpec), resolveSize((int) (36 * dp), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight(), r = h / 2f;
        paint.setColor(Color.LTGRAY);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.rgb(0x3F, 0x51, 0xB5));
        if (direction == Direction.LEFT) rect.set(0, 0, w / 2f, h);
        else rect.set(w / 2f, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setTextSize(h * 0.4f);
        float baseline = h / 2f - (paint.descent() + paint.ascent()) / 2f;
        paint.setColor(direction == Direction.LEFT ? Color.WHITE : Color.DKGRAY);
        canvas.drawText(leftText, w / 4f, baseline, paint);
        paint.setColor(direction == Direction.RIGHT ? Color.WHITE : Color.DKGRAY);
        canvas.drawText(rightText, w * 3f / 4f, baseline, paint);
    }
}
