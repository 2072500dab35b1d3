/*
 * Plays an animated GIF with android.graphics.Movie, scaled to the width it is measured at and
 * centred vertically. The movie comes from the gif style attribute, a raw resource, a file path or
 * a ready Movie object, and each setter requests a new layout. While the view is not paused, each
 * onDraw works out the playback time from the uptime clock and draws that frame. It then schedules
 * the next draw, but only while the view, its window and the screen are visible. Pausing freezes
 * the frame at movieTime, and resuming moves startTime back so playback continues from that frame.
 */
package com.zaldarix.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zaldarix.chat.R;

/**
 * A view capable of playing GIFs.
 *
 */
public class GifView extends View {
	/**
	 * Used when the movie reports a zero duration, so the modulo in updateMovieTime never divides
	 * by zero.
	 */
	private static final int DEFAULT_DURATION = 1000;
	
	private Movie movie;
	/**
	 * Playback offset in milliseconds within one loop of the movie.
	 */
	private int movieTime = 0;
	/**
	 * Zero means playback has not started; the first unpaused draw sets it to the current uptime.
	 */
	private long startTime;

    private float scale;
    private int scaledWidth;
    private int scaledHeight;
    
    private float offsetX;
    private float offsetY;
    
	private boolean visible = true;
	/**
	 * Written by setPaused and read in onDraw; volatile makes a write from another thread visible
	 * to the drawing thread.
	 */
	private volatile boolean paused = false;
	
	private int gifResId;

    public GifView(Context context) {
        this(context, null);
    }
    
	public GifView(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, R.styleable.CustomTheme_gifViewStyle);
	}
	
    public GifView(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        initAttributes(context, attributeSet, defaultStyle);
    }
    
    @SuppressLint("NewApi")
	private void initAttributes(Context context, AttributeSet attributeSet, int defaultStyle) {
        if(VERSION.SDK_INT >= VERSION_CODES.HONEYCOMB){
            // Forces a software layer for this view on API 11 and later, where layer types exist.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.GifView, defaultStyle, R.style.Widget_GifView);
        // -1 when the gif attribute is absent, in which case no movie is decoded and the view
        // measures to its minimum size.
        gifResId = typedArray.getResourceId(R.styleable.GifView_gif, -1);
        paused = typedArray.getBoolean(R.styleable.GifView_paused, false);
        typedArray.recycle();
       
        if (gifResId != -1) {
            movie = Movie.decodeStream(getResources().openRawResource(gifResId));
        }
    }
    
    public void setMovieResource(int movieResId) {
        this.gifResId = movieResId;
        movie = Movie.decodeStream(getResources().openRawResource(gifResId));
        requestLayout();
    }
    
    public void setMoviePath(String filePath) {
        movie = Movie.decodeFile(filePath);
        requestLayout();
    }

    public void setMovie(Movie movie) {
    	this.movie = movie;
        requestLayout();
    }
    
    public Movie getMovie() {
        return movie;
    }

    public void setMovieTime(int time) {
    	this.movieTime = time;
        invalidate();
    }

    public void setPaused(boolean isPaused) {
    	this.paused = isPaused;
        if (!isPaused) {
            // Moves the start back by the frozen offset so the loop resumes from the same frame:
            // paused at 400 ms with uptime 10000 gives startTime 9600, and the next frame is about
            // 400 ms in.
            this.startTime = SystemClock.uptimeMillis() - movieTime;
        }
        invalidate();
    }

    public boolean isPaused() {
        return this.paused;
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            int movieWidth = movie.width();
            int movieHeight = movie.height();
            int maximumWidth = MeasureSpec.getSize(widthMeasureSpec);

            // Equals maximumWidth / movieWidth, so the movie always fills the width spec's size; a
            // 200×100 movie with a 600 px spec gives scale 3 and a 600×300 view.
            scale = 1f / ((float) movieWidth / (float) maximumWidth);
            scaledWidth = maximumWidth;
            scaledHeight = (int) (movieHeight * scale);

            setMeasuredDimension(scaledWidth, scaledHeight);
        } else {
            setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Centres the scaled frame in the view; the offsets are zero when the view keeps its
        // measured size.
        offsetX = (getWidth() - scaledWidth) / 2f;
        offsetY = (getHeight() - scaledHeight) / 2f;
        visible = getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie != null) {
            // When paused, the frame at the stored movieTime is redrawn and nothing more is
            // scheduled.
            if (!paused) {
                updateMovieTime();
                drawMovieFrame(canvas);
                scheduleRedraw();
            } else {
                drawMovieFrame(canvas);
            }
        }
    }

    @SuppressLint("NewApi")
	private void scheduleRedraw() {
        // No redraw is queued while hidden, so the loop stops; the visibility callbacks below
        // restart it when visible becomes true.
        if (visible) {
            if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN) {
                postInvalidateOnAnimation();
            } else {
                invalidate();
            }
        }
    }

    private void updateMovieTime() {
        long now = SystemClock.uptimeMillis();
        if (startTime == 0) {
            startTime = now;
        }
        int duration = movie.duration();
        if (duration == 0) {
        	duration = DEFAULT_DURATION;
        }
        // Loops the elapsed time within one duration: a 1500 ms movie 3700 ms after start shows
        // the frame at 700 ms.
        movieTime = (int) ((now - startTime) % duration);
    }

    private void drawMovieFrame(Canvas canvas) {
        movie.setTime(movieTime);
        canvas.save(Canvas.MATRIX_SAVE_FLAG);

        canvas.scale(scale, scale);
        // The offsets are divided by scale because the canvas is already scaled: an offset of 30
        // px at scale 3 becomes 10 and lands back at 30 px on screen.
        movie.draw(canvas, offsetX / scale, offsetY / scale);

        canvas.restore();
    }
    
    @SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        // Turning the screen off clears visible, which stops the redraw loop until the screen
        // comes back on.
        this.visible = screenState == SCREEN_STATE_ON;
        scheduleRedraw();
    }

    @SuppressLint("NewApi")
	@Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        this.visible = visibility == VISIBLE;
        scheduleRedraw();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        this.visible = visibility == VISIBLE;
        scheduleRedraw();
    }
    
    @SuppressLint("ClickableViewAccessibility")
	@SuppressWarnings("deprecation")
	@Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dims the view to 0.8 alpha while pressed or moving and restores it on release or cancel;
        // the event still goes to super, so click handling is unchanged.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            setAlpha(0.8f);
            break;
        case MotionEvent.ACTION_UP:
            setAlpha(1f);
            break;
        case MotionEvent.ACTION_MOVE:
            setAlpha(0.8f);
            break;
        case MotionEvent.ACTION_CANCEL:
            setAlpha(1f);
            break;
        default:
            break;
        }
        return super.onTouchEvent(event);
    }
}
