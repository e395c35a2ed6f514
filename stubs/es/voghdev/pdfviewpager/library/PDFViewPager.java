// Stand-in for pdfviewpager (es.voghdev.pdfviewpager, the app's patched copy), which is not served.
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for pdfviewpager's PDFViewPager: a ViewPager that shows a PDFPagerAdapter's pages.
 */
public class PDFViewPager extends ViewPager {
    public PDFViewPager(Context context) {
        super(context);
    }

    public PDFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
