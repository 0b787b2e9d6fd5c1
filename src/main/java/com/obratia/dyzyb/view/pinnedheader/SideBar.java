/*
 * Draws a vertical column of letters and turns touches on it into letter choices. setList appends
 * letters and sets the preferred height, onMeasure uses that height when the parent allows it, and
 * onDraw spaces the letters evenly with the chosen one in red. dispatchTouchEvent maps the touch y
 * to a letter index, reports each new letter to the listener, moves an optional popup TextView
 * beside it, and on finger up clears the highlight and hides the popup. The index in choose is
 * shared by touch handling and drawing.
 */
package com.obratia.dyzyb.view.pinnedheader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obratia.dyzyb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的右侧边栏，显示字母表
 * 关键方法是dispatchTouchEvent，手指点击右侧边栏时通过监听回调选中的字母
 */
public class SideBar extends View {

    /**
     * Preferred size, used only when the parent gives an AT_MOST limit; mHeight is reset from the
     * letter count by init and setList.
     */
    protected int mWidth = 100;
    protected int mHeight = 100;
    /**
     * Background drawable for the popup; only the first entry is read.
     */
    public static int[] dialogColor = {R.drawable.dialog_color_blue};

    // 显示的字母表
    public List<String> word = new ArrayList<>();
    protected String TAG = getClass().getSimpleName();

    // 设置比例
    private float singleHeight;
    // 点击的位置
    private int choose = -1;
    private Paint paint = new Paint();
    private TextView mTextDialog;

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    /**
     * This constructor skips init, so mHeight keeps 100 until setList runs.
     */
    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    private void init() {
        // The letter list is still empty when the constructor calls this, so mHeight becomes 0
        // until setList sets it.
        mHeight = word.size() * 60;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.e(TAG, "onMeasure: ");
        setMeasuredDimension(getMeasureSize(true, widthMeasureSpec), getMeasureSize(false, heightMeasureSpec));
    }

    private int getMeasureSize(boolean isWidth, int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int measureSize = MeasureSpec.getSize(measureSpec);
        // EXACTLY takes the parent's size, AT_MOST the smaller of it and the preferred size,
        // UNSPECIFIED the suggested minimum; e.g. AT_MOST 600 with ten letters (mHeight 450) gives
        // 450.
        switch (mode) {
            case MeasureSpec.UNSPECIFIED:
                if (isWidth) {
                    result = getSuggestedMinimumWidth();
                } else {
                    result = getSuggestedMinimumHeight();
                }
                break;
            case MeasureSpec.AT_MOST:
                if (isWidth) {
                    result = Math.min(measureSize, mWidth);
                } else {
                    result = Math.min(measureSize, mHeight);
                }
                break;
            case MeasureSpec.EXACTLY:
                result = measureSize;
                break;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //获取高度和宽度用于计算坐标
        int height = getHeight();
        int width = getWidth();
        //计算单个尺寸
        singleHeight = (height * 1.0f / word.size());
        // Slot height is the view height less half a plain slot, split over the letters: height
        // 1000 with ten letters gives 100, then 950, then 95, so letter i's baseline sits at 95 *
        // (i + 1).
        singleHeight= height * 1.0f - (singleHeight / 2);
        singleHeight=singleHeight/ word.size();

        for (int i = 0; i < word.size(); i++) {
            //遍历数组显示字母,paint是画笔
            paint.setColor(Color.parseColor("#986967"));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(35);
            //高亮字母
            if (i == choose) {
                paint.setColor(Color.parseColor("#c60000"));
                paint.setFakeBoldText(true);
            }
            // Centers each letter horizontally on its measured width.
            float xPos = width / 2 - paint.measureText(word.get(i)) / 2;
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(word.get(i), xPos, yPos, paint);
            // Clears the highlight color and fake bold so the next letter starts plain, which is
            // why the paint is set up again on each pass.
            paint.reset();
        }
    }


    /**
     * 关键部分：当手指在右侧边栏触碰时，会计算y坐标，转化为字母

     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //获取事件类型
        final int action = event.getAction();
        final float y = event.getY();
        final int lastChoose = choose;
        //设置监听类
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        //计算点击的索引，字母索引
        final int c = (int) (y / getHeight() * word.size());
        // The index splits the full height evenly by letter count, not by the drawn slot height:
        // height 1000, ten letters, y 250 gives index 2; values outside the list are ignored
        // below.
        switch (action) {
            case MotionEvent.ACTION_UP:
                // Finger up ends the selection: no letter stays highlighted and the popup hides,
                // and the listener is not called.
                choose = -1;
                //重绘界面
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(INVISIBLE);
                }
                break;
            // Down, move and other actions report a letter only when the index changed, so sliding
            // within one letter calls the listener once.
            default:
                //与上次选中的字母不同时才处理
                if (lastChoose != c) {
                    //在字母表内
                    if (c >= 0 && c < word.size()) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(word.get(c));
                        }
                        if (mTextDialog != null) {
                            //设置显示字体
                            mTextDialog.setText(word.get(c));
                            //弹出指示器
                            mTextDialog.setVisibility(VISIBLE);
                            //偏移显示
                            int left = mTextDialog.getLeft();
                            // Integer division runs first: left 100 gives 150, and left 101 also
                            // gives 150.
                            mTextDialog.setX(left / 2 * 3);
                            //移动到最后一个上面
                            if (c > word.size()) {
                                mTextDialog.setY(singleHeight * (word.size()));
                            } else {
                                // Places the popup one slot above the letter's slot, shifted by
                                // this bar's top within its parent.
                                mTextDialog.setY((singleHeight * (c - 1) + getTop()));
                            }
                            //设置背景
                            mTextDialog.setBackground(getContext().getResources().getDrawable(dialogColor[0]));
                        }
                        // Stored so the next event skips the same letter and onDraw highlights it.
                        choose = c;
                        invalidate();
                    }
                }
                break;
        }
        // Consumes every event so the bar keeps getting the move and up events of the gesture.
        return true;
    }



    /**
     * 设置接口
     *
     * @param onTouchingLetterChangedListener
     */
    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    /**
     * 接口
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * 字母表发生改变时设置
     *
     * @param charList
     */
    public void setList(List<String> charList) {
        // Adds to the existing letters instead of replacing them; the preferred height is 45 per
        // letter, e.g. 26 letters gives 1170.
        word.addAll(charList);
        mHeight = word.size() * 45;
        //强制重新布局，更新显示
        requestLayout();
        invalidate();
    }
}
