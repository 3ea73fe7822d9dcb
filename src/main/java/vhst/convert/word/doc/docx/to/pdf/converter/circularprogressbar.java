// The app's custom view circularprogressbar: draws a ring arc for the value 0..100 and "NN%" in the centre,
// as the foreground of the designer's base panel (so it follows the panel's size).
package vhst.convert.word.doc.docx.to.pdf.converter;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Draws a progress ring as the foreground drawable of a designer view. _designercreateview
 * attaches the Ring, and _setvalue clamps the value and invalidates the view. Ring.draw reads
 * _value from the outer instance on each redraw. _setvalue needs _designercreateview to have run
 * first, because it calls _base.
 */
public class circularprogressbar {
    public BA ba;
    public String _eventname = "";
    public View _base = null;
    public float _value = 0f;

    public String _initialize(BA _ba, String eventName) throws Exception {
        ba = _ba;
        _eventname = eventName;
        return "";
    }

    public String _designercreateview(Object base, LabelWrapper lbl, Map props) throws Exception {
        _base = (View) base;
        _base.setForeground(new Ring());
        return "";
    }

    public String _setvalue(float v) throws Exception {
        // Clamps to 0..100, so 130 draws a full ring with "100%" and -5 draws an empty one.
        _value = Math.max(0f, Math.min(100f, v));
        _base.invalidate();
        return "";
    }

    class Ring extends Drawable {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas c) {
            Rect b = getBounds();
            // Sizes follow the shorter side: bounds of 240x120 give size 120, stroke 10 and radius
            // 50, so the stroke's outer edge at 55 stays inside the 60 half-height.
            float size = Math.min(b.width(), b.height()), stroke = size / 12f, r = size / 2f - stroke;
            RectF ring = new RectF(b.exactCenterX() - r, b.exactCenterY() - r, b.exactCenterX() + r, b.exactCenterY() + r);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(0xFF3C3C3C);
            c.drawOval(ring, paint);
            paint.setColor(0xFF4FC3F7);
            // Starts at the top (-90 degrees) and sweeps 3.6 degrees per unit clockwise; a value
            // of 25 gives a 90 degree quarter ending at the right.
            c.drawArc(ring, -90f, 3.6f * _value, false, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFFFFFFF);
            paint.setTextSize(size / 5f);
            paint.setTextAlign(Paint.Align.CENTER);
            // Ascent is negative and descent positive, so subtracting half their sum puts the
            // middle of the text on the centre; Math.round shows 49.5 as "50%".
            c.drawText(Math.round(_value) + "%", b.exactCenterX(), b.exactCenterY() - (paint.ascent() + paint.descent()) / 2f, paint);
        }

        @Override
        public void setAlpha(int alpha) {}

        @Override
        public void setColorFilter(ColorFilter filter) {}

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
