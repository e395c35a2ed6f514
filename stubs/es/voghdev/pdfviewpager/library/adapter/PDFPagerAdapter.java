// Stand-in for pdfviewpager (es.voghdev.pdfviewpager, the app's patched copy), which is not served.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for pdfviewpager's PDFPagerAdapter, with the two members of the app's patched copy:
 * SSh() and SSX(), the first page's height and width in PDF points. Pages are rendered with
 * android.graphics.pdf.PdfRenderer into ImageViews, at the screen's width. Where PdfRenderer
 * cannot open the file (no PDF engine, as under Robolectric), the page count and the first page's
 * size are read from the file's page objects and the pages show blank at that size.
 */
public class PDFPagerAdapter extends PagerAdapter {
    private static final String TAG = "PDFPagerAdapter";
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s*]");

    private final Context mContext;
    private PdfRenderer mRenderer;
    private int mCount;
    private int mPageWidth;
    private int mPageHeight;

    public PDFPagerAdapter(Context context, String path) {
        mContext = context;
        File file = new File(path);
        try {
            mRenderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
            mCount = mRenderer.getPageCount();
            if (mCount > 0) {
                PdfRenderer.Page page = mRenderer.openPage(0);
                mPageWidth = page.getWidth();
                mPageHeight = page.getHeight();
                page.close();
            }
        } catch (IOException | RuntimeException | LinkageError e) {
            Log.w(TAG, "PdfRenderer cannot open " + path + ": " + e);
            mRenderer = null;
        }
        if (mRenderer == null || mCount == 0) {
            readPages(file);
        }
    }

    /**
     * Page count and first MediaBox from the file text; both stay 0 for an unreadable file.
     */
    private void readPages(File file) {
        mRenderer = null;
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
            Matcher pages = PAGE.matcher(text);
            mCount = 0;
            while (pages.find()) {
                mCount++;
            }
            Matcher box = MEDIA_BOX.matcher(text);
            if (box.find()) {
                mPageWidth = Math.round(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1)));
                mPageHeight = Math.round(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)));
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot read " + file + ": " + e);
        }
    }

    public int SSh() {
        return mPageHeight;
    }

    public int SSX() {
        return mPageWidth;
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView view = new ImageView(mContext);
        // Pages are plain ImageViews here and cannot be zoomed; pdfviewpager's adapter attaches
        // PhotoView to each page for pinch zoom.
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setImageBitmap(render(position));
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    private Bitmap render(int position) {
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        PdfRenderer.Page page = mRenderer == null ? null : mRenderer.openPage(position);
        int pageWidth = page == null ? mPageWidth : page.getWidth();
        int pageHeight = page == null ? mPageHeight : page.getHeight();
        int height = pageWidth > 0 ? Math.max(1, width * pageHeight / pageWidth) : width;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (page != null) {
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
        }
        return bitmap;
    }
}
