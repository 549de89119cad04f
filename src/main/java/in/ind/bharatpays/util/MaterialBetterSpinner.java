/*
 * Makes an auto-complete text view act as a tap-to-open drop-down selector: typing is disabled and
 * the full suggestion list shows whatever the text. Gaining focus clears the filter, hides the
 * keyboard and removes the key listener. Short taps toggle the list, tracked in dropDownShown,
 * which item clicks and focus loss reset. The right compound drawable is replaced with a drop-down
 * arrow whenever that resource loads.
 */
package in.ind.bharatpays.util;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.ContextCompat;

import in.ind.bharatpays.R;

import java.util.Calendar;

public class MaterialBetterSpinner extends AppCompatAutoCompleteTextView implements AdapterView.OnItemClickListener {

    /**
     * The view's own record of whether a tap opened the list; it is set by tap toggles and cleared
     * on item click or focus loss.
     */
    public boolean dropDownShown;
    /**
     * Milliseconds of the last ACTION_DOWN, compared on ACTION_UP.
     */
    public long lastTouchTime;

    public MaterialBetterSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers itself so onItemClick can reset dropDownShown after a choice.
        setOnItemClickListener(this);
    }

    @Override
    public boolean enoughToFilter() {
        // Returning true lets filtering and the drop-down run with zero typed characters, so the
        // whole list can appear.
        return true;
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            try {
                // An empty constraint brings back every adapter item; any exception here is
                // printed and ignored.
                performFiltering("", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
            // With no key listener typed input is ignored, so the text changes only through
            // selection.
            setKeyListener(null);
            dismissDropDown();
        } else {
            dropDownShown = false;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dropDownShown = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // The press start time is recorded here.
            case MotionEvent.ACTION_DOWN:
                lastTouchTime = Calendar.getInstance().getTimeInMillis();
                break;
            case MotionEvent.ACTION_UP:
                // a short tap toggles the drop-down
                if (Calendar.getInstance().getTimeInMillis() - lastTouchTime < 200) {
                    if (dropDownShown) {
                        dismissDropDown();
                        dropDownShown = false;
                        break;
                    } else {
                        // Focus is requested before showDropDown, so the dismissDropDown in
                        // onFocusChanged runs first and cannot close the list just opened.
                        requestFocus();
                        showDropDown();
                        dropDownShown = true;
                        break;
                    }
                }
            default:
                break;
        }
        // Every event still reaches the superclass, whatever the branch above did.
        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Loaded on each call; if the lookup yields null, the caller's right drawable is kept.
        Drawable dropDownIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_drop_down);
        if (dropDownIcon != null) {
            right = dropDownIcon;
        }
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }
}
