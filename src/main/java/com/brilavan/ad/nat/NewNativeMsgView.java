/*
 * Builds a full-screen native ad overlay on a dimmed backdrop from a NativeData ad. The
 * constructor picks a layout from the ad's sub-style. setupView then inflates it, fills in the
 * title, description, button and media area, sizes it for the screen orientation, and registers
 * the clickable views with the NativeData. The media is either the ad's own media view or a big
 * image, which comes as a bitmap or is downloaded later; mediaLoaded records whether it is ready.
 * showAd stores the container and shows the view only once media is loaded, so a late image load
 * re-enters showAd through addBigImage. closeAD removes the view and reports the close.
 */
package com.brilavan.ad.nat;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavan.ad.common.ADContainer;
import com.brilavan.ad.common.ADParam;
import com.brilavan.core.common.img.NewPictureLoader;
import com.brilavan.core.common.ui.DipUtils;
import com.brilavan.core.common.ui.UIConmentUtil;
import com.brilavan.core.common.utils.LogUtil;
import com.brilavan.core.common.utils.NotchUtil;
import com.brilavan.mediation.ad.manager.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The view holds one child, the inflated rootView, added at the end of setupView; showAd relies on
 * this when it checks getChildCount and adjusts child 0.
 */
public class NewNativeMsgView extends FrameLayout {
    private static final String TAG = "NewNativePlaqueView";
    private View rootView;
    private Context context;

    /**
     * Set INVISIBLE in setupView so it keeps its layout space, and made visible only by showAd,
     * after the xdelay period.
     */
    private ImageView closeView;
    private ADContainer adContainer;
    private NativeData nativeData;
    /**
     * True once a media view or big image has been added to the media container, false after a
     * load failure; showAd does nothing while it is false.
     */
    private boolean mediaLoaded;
    private OnCloseListener closeListener;
    /**
     * Set by showAd even while media is still loading, so that addBigImage can call showAd again
     * when the image arrives.
     */
    private boolean adShown;

    private int layoutResId;
    /**
     * Taken from the NativeData in the constructor and replaced by the parameter that showAd
     * receives.
     */
    private ADParam adParam = null;
    // 0 = landscape, 1 = portrait
    private int screenOrientation;
    /**
     * After the constructor's switch this is always in 1..15, because unknown values are turned
     * into 3.
     */
    private int subStyle;
    /**
     * Pixel offset read from the "y" parameter; only a positive value moves the dialog off center.
     */
    private int topMarginOffset;
    /**
     * Display height, used as the start offset for the style 15 slide-in animation in showAd.
     */
    private int screenHeight;
    /**
     * Counts pre-draw passes in landscape so the resize listener can remove itself after a few
     * passes.
     */
    private int preDrawCount;

    public interface OnCloseListener {
        void onClose();
    }

    /**
     * nativeData.getADParam() must be non-null, because its sub-style is read at once. The whole
     * view tree is built here, so by the time showAd is called the media may already be present or
     * may still be loading.
     */
    public NewNativeMsgView(Context context, NativeData nativeData, OnCloseListener closeListener) {
        super(context);
        this.context = context;
        this.nativeData = nativeData;
        this.closeListener = closeListener;
        adParam = nativeData.getADParam();
        subStyle = adParam.getSubstyle();
        // Each subStyle picks its layout, and pairs such as 9/10 share one file. An unknown
        // subStyle is written back into adParam as "3" and is shown as style 3, so the rest of the
        // ad flow sees the style that was actually used.
        switch (subStyle) {
            case 1:
                layoutResId = R.layout.native_plaque_dialog1;
                break;
            case 2:
                layoutResId = R.layout.native_plaque_dialog2;
                break;
            case 3:
                layoutResId = R.layout.native_plaque_dialog3;
                break;
            case 4:
                layoutResId = R.layout.native_plaque_dialog4;
                break;
            case 5:
                layoutResId = R.layout.native_plaque_dialog5;
                break;
            case 6:
                layoutResId = R.layout.native_plaque_dialog6;
                break;
            case 7:
                layoutResId = R.layout.native_plaque_dialog7;
                break;
            case 8:
                layoutResId = R.layout.native_plaque_dialog8;
                break;
            case 9:
            case 10:
                layoutResId = R.layout.native_plaque_dialog910;
                break;
            case 11:
            case 12:
                layoutResId = R.layout.native_plaque_dialog1112;
                break;
            case 13:
            case 14:
                layoutResId = R.layout.native_plaque_dialog1314;
                break;
            case 15:
                layoutResId = R.layout.native_plaque_dialog15;
                break;
            default:
                adParam.setValue("subStyle","3");
                subStyle = 3;
                layoutResId = R.layout.native_plaque_dialog3;
                break;
        }
        setupView();
        // A half-transparent black fill over the whole frame dims whatever lies beneath the
        // dialog.
        setBackgroundColor(Color.parseColor("#80000000"));
    }

    /**
     * Any negative "xdelay" becomes 1000 ms, while zero and positive values pass through; for
     * example -1 gives 1000, and 0 leads showAd to show the close button at once.
     */
    private int getDelayTime(ADParam adParam) {
        int xdelay = adParam.getIntValue("xdelay");
        xdelay = xdelay < 0 ? 1000 : xdelay;
        return xdelay;
    }

    /**
     * The "bgImage" tag marks the view. With a null bitmap it shows a translucent fill as a
     * placeholder, which setMediaBackground's loader later fills with the downloaded image.
     */
    private ImageView createBackgroundView(Context context, Bitmap bitmap) {
        ImageView bgView = new ImageView(context);
        bgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bgView.setTag("bgImage");
        if (bitmap != null) {
            bgView.setImageBitmap(bitmap);
        } else {
            bgView.setBackgroundColor(Color.parseColor("#80000000"));
        }
        return bgView;
    }

    /**
     * The views found here are shared with the anonymous listeners below, so they are final
     * locals. The layout must contain dialog_layout, fl_mediaViewContainer, close_view and
     * dialog_text, because they are used without null checks; the title, both button kinds and the
     * title bar are checked for null.
     */
    private void setupView() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        final List<View> clickViewList = new ArrayList<>();
        rootView = LayoutInflater.from(context).inflate(layoutResId, null);
        TextView titleView = rootView.findViewById(R.id.title_text);
        closeView = rootView.findViewById(R.id.close_view);
        final RatioFrameLayout mediaContainer = rootView.findViewById(R.id.fl_mediaViewContainer);
        TextView descTv = rootView.findViewById(R.id.dialog_text);
        final TextView buttonView = rootView.findViewById(R.id.dialog_btn);
        final DYButtonView dyBtn = rootView.findViewById(R.id.dialog_dy_btn);
        // Orientation is judged only by whether the display is wider than it is tall. In landscape
        // the media container's height is set to match its parent, and its width is fixed later by
        // the pre-draw listener.
        if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
            LogUtil.i(TAG, "横屏");
            screenOrientation = 0;
            screenHeight = displayMetrics.heightPixels;
            ViewGroup.LayoutParams layoutParams = mediaContainer.getLayoutParams();
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            mediaContainer.setLayoutParams(layoutParams);
        } else {
            LogUtil.i(TAG, "竖屏");
            screenOrientation = 1;
            screenHeight = displayMetrics.heightPixels;
        }
        mediaContainer.setScreenOrientation(screenOrientation);
        final View pTitleView = rootView.findViewById(R.id.p_titleveiw);
        final View dialogLayout = rootView.findViewById(R.id.dialog_layout);
        // The dialog body is always clickable. Its layout params must be RelativeLayout params for
        // the styles that hide the title bar.
        clickViewList.add(dialogLayout);
        if (pTitleView != null) {
            // Styles 10, 12 and 14 share a layout with 9, 11 and 13. They differ only here: the
            // title bar is hidden and the dialog's top margin is removed. In the other styles the
            // title bar becomes a click target.
            if (subStyle == 10 || subStyle == 12 || subStyle == 14) {
                pTitleView.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dialogLayout.getLayoutParams();
                params.topMargin = 0;
                dialogLayout.setLayoutParams(params);
            } else {
                clickViewList.add(pTitleView);
            }
        }
        // Style 15 loads the icon into img_icon in the background, and a failed load leaves the
        // icon visible but empty. Its animated button gets fixed colors, while every other style
        // instead pulses buttonView down to 80% and back each second, forever.
        if (subStyle == 15) {
            String iconUrl = nativeData.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                final ImageView iconView = rootView.findViewById(R.id.img_icon);
                iconView.setVisibility(View.VISIBLE);
                NewPictureLoader.getInstance().downPictureBitmap(context, iconUrl, new NewPictureLoader.PictureBitmapListener() {
                    @Override
                    public void onLoadSuccess(String url, Bitmap bitmap) {
                        if (iconView != null) {
                            iconView.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onLoadFail(String url, String error) {

                    }
                });
            }
            if (dyBtn != null) {
                dyBtn.setButtonColor(Color.parseColor("#0099FF"));
                dyBtn.setRipplesColor(Color.parseColor("#800099FF"));
            }
        } else {
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(buttonView, "scaleX", 1.0f, 0.8f, 1.0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(buttonView, "scaleY", 1.0f, 0.8f, 1.0f);
            scaleX.setRepeatCount(ValueAnimator.INFINITE);
            scaleY.setRepeatCount(ValueAnimator.INFINITE);
            set.setDuration(1000);
            set.play(scaleX).with(scaleY);
            set.start();
        }

        // A media view supplied by the ad takes priority over any image. It is first detached from
        // its old parent, because Android throws if a view that already has a parent is added
        // elsewhere.
        final View mediaView = nativeData.getMediaView();
        String bigImgUrl = "";
        if (mediaView != null) {
            mediaLoaded = true;
            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            // The container ratio is fixed at 1.6 for media views. setMediaBackground with a null
            // bitmap then downloads the ad image as a blurred backdrop behind the video, and
            // adding it before the media view keeps it underneath.
            mediaContainer.setRatio(1.6f);
            LogUtil.i(TAG, "createView has mediaView, ratio=" + 1.6f);
            setMediaBackground(mediaContainer, null);
            mediaContainer.addView(mediaView, params);
            setGGLogo(mediaContainer);

            if (subStyle == 15) {
                setDialog15TopLayoutParams(mediaContainer);
            }
            clickViewList.add(mediaView);
        } else {
            // Without a media view the image comes from the bitmap already held by NativeData, or
            // else from a download of the first image URL. A failed download reports code -13, and
            // a missing URL reports -12; both leave mediaLoaded false, so showAd will not display
            // the ad.
            bigImgUrl = getImageUrl();
            if (nativeData.getBigBitmap() != null) {
                addBigImage(mediaContainer, nativeData.getBigBitmap());
            } else if (!TextUtils.isEmpty(bigImgUrl)) {
                loadImage(bigImgUrl, new NewPictureLoader.PictureBitmapListener() {
                    @Override
                    public void onLoadSuccess(String url, Bitmap bitmap) {
                        LogUtil.i(TAG, "load img Success url:" + url);
                        addBigImage(mediaContainer, bitmap);
                    }

                    @Override
                    public void onLoadFail(String url, String error) {
                        LogUtil.i(TAG, "load img failed: " + error);
                        mediaLoaded = false;
                        adParam.openFail("-13", error, "", "");
                    }
                });
            } else {
                mediaLoaded = false;
                adParam.openFail("-12", "image url is null", "", "");
            }
        }
        // The title falls back to a fixed default, so it is never empty after this step. The
        // description block below therefore always runs and always shows descTv.
        String desc = "";
        String title = "";
        final String buttonText;
        if (!TextUtils.isEmpty(nativeData.getDesc())) {
            desc = nativeData.getDesc();
        }
        if (!TextUtils.isEmpty(nativeData.getTitle())) {
            title = nativeData.getTitle();
        } else {
            title = "猜你喜欢";
        }
        if (!TextUtils.isEmpty(nativeData.getButtonText())) {
            buttonText = nativeData.getButtonText();
        } else {
            buttonText = "点击查看";
        }
        if (titleView != null) {
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
        }
        // Styles 3 and 6 join the title and description with two spaces, so title "A" with an
        // empty description gives "A  ". The other styles show the description, or the title when
        // the description is empty.
        if (!TextUtils.isEmpty(desc) || !TextUtils.isEmpty(title)) {
            if (subStyle != 3 && subStyle != 6) {
                desc = TextUtils.isEmpty(desc) ? title : desc;
            } else {
                desc = title  + "  " + desc;
            }
            descTv.setVisibility(View.VISIBLE);
            descTv.setText(desc);
        }
        // A layout has either a plain button or the animated button; the plain one wins if both
        // exist, and only the chosen one gets the text and becomes a click target.
        if (buttonView != null) {
            clickViewList.add(buttonView);
            buttonView.setText(buttonText);
        } else if (dyBtn != null) {
            clickViewList.add(dyBtn);
            dyBtn.setText(buttonText);
        }
        // An empty click listener makes the overlay clickable, so taps outside the dialog are
        // consumed here and do not reach the screen beneath.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        closeView.setVisibility(View.INVISIBLE);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAD();
            }
        });
        // Progress updates write the percent into the button label, for example 42 gives a label
        // ending in "42%".
        nativeData.setDownloadListener(new NativeData.DownloadListener() {
            @Override
            public void downloadActive(int percent) {
                if (buttonView != null) {
                    buttonView.setText("下载" + percent + "%");
                } else if (dyBtn != null) {
                    dyBtn.setText("下载" + percent + "%");
                }
            }

            @Override
            public void downloadFailed(int totalBytes, String fileName) {
                // A failed download puts the button's first label back, the ad's own text or the
                // default. The finish and install labels replace only the ad's own text.
                if (buttonView != null) {
                    buttonView.setText(buttonText);
                } else if (dyBtn != null) {
                    dyBtn.setText(buttonText);
                }
            }

            @Override
            public void downloadFinished() {
                if (!TextUtils.isEmpty(nativeData.getButtonText())) {
                    if (buttonView != null) {
                        buttonView.setText("点击安装");
                    } else if (dyBtn != null) {
                        dyBtn.setText("点击安装");
                    }
                }
            }

            @Override
            public void appInstalled() {
                if (!TextUtils.isEmpty(nativeData.getButtonText())) {
                    if (buttonView != null) {
                        buttonView.setText("点击打开");
                    } else if (dyBtn != null) {
                        dyBtn.setText("点击打开");
                    }
                }
            }
        });
        // These params place rootView inside this frame. In landscape the width wraps its content,
        // so the dialog can be narrower than the screen.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (screenOrientation == 0) {
            params.width = LayoutParams.WRAP_CONTENT;
            LogUtil.i(TAG, "mediaLayout.getViewTreeObserver");
            preDrawCount = 0;
            // Styles 2 and 5 have an extra outer container that must also wrap its width, or the
            // landscape dialog would still span the screen.
            if (subStyle == 2 || subStyle == 5) {
                View root_view = rootView.findViewById(R.id.dialog_layout_2);
                if (root_view != null) {
                    ViewGroup.LayoutParams rootParams = root_view.getLayoutParams();
                    rootParams.width = LayoutParams.WRAP_CONTENT;
                    root_view.setLayoutParams(rootParams);
                }

            }

            // This listener resizes the dialog to fit the media once it has been measured. It
            // removes itself on the third pass, when the count is already 2, and returns false
            // each time to cancel that draw, so the resized layout is drawn instead.
            mediaContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override

                public boolean onPreDraw() {
                    if (preDrawCount > 1) {
                        mediaContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                    }

                    ViewGroup.LayoutParams layoutParams = dialogLayout.getLayoutParams();
                    if (layoutParams != null) {
                        // The dialog width is the media width plus the dialog's horizontal
                        // padding; styles 9 and up add another 10 dp on each side.
                        int rootMarginW = dialogLayout.getPaddingLeft() + dialogLayout.getPaddingRight();
                        int dialogWidth = 0;
                        if (subStyle < 9) {
                            dialogWidth = mediaContainer.getWidth() + rootMarginW;
                        } else {
                            dialogWidth = mediaContainer.getWidth() + rootMarginW + DipUtils.dip2px(context, 10) * 2;
                        }
                        // The dialog must be at least 90% as wide as rootView is tall. For
                        // example, with a height of 1000 the minimum is 900. A style 1 media width
                        // of 600 with padding 40 gives 640, so the dialog grows to 900 and the
                        // media to 860, and the ratio becomes 860 divided by the media height.
                        int layoutMinWidth = rootView.getHeight() * 9 / 10;
                        ViewGroup.LayoutParams params = mediaContainer.getLayoutParams();
                        LogUtil.i(TAG, "mediaLayout.getWidth=" + dialogWidth + " -- getHeight="
                                + mediaContainer.getHeight() + " -- ratio=" + mediaContainer.getRatio());
                        LogUtil.i(TAG, "w=" + dialogWidth + " -- layoutMinWidth=" + layoutMinWidth);
                        if (dialogWidth < layoutMinWidth) {
                            dialogWidth = layoutMinWidth;
                            int mediaWidth = layoutMinWidth - rootMarginW;
                            if (subStyle >= 9) {
                                mediaWidth = mediaWidth - DipUtils.dip2px(context, 10) * 2;
                            }
                            params.width = mediaWidth;
                            LogUtil.i(TAG, "mediaLayout.width=" + params.width);
                            mediaContainer.setRatio((float) params.width / (float) mediaContainer.getHeight());
                            mediaContainer.setLayoutParams(params);
                        } else {
                            // A wide enough dialog is only corrected when the media's real aspect
                            // differs from the stored ratio by more than 1.0. For example, ratio
                            // 1.6 and height 500 with width 1400 gives 2.8, above 2.6, so the
                            // width becomes 800. Setting the ratio to 0 afterwards stops this
                            // branch on later passes.
                            float ratio = (float) mediaContainer.getWidth() / mediaContainer.getHeight();
                            float diff = 1.0f;
                            if (mediaContainer.getRatio() != 0 && (ratio > mediaContainer.getRatio() + diff
                                    || ratio < mediaContainer.getRatio() - diff)) {
                                params.width = (int) (mediaContainer.getHeight() * mediaContainer.getRatio());
                                mediaContainer.setRatio(0);
                                mediaContainer.setLayoutParams(params);

                                if (subStyle < 9) {
                                    dialogWidth = params.width + rootMarginW;
                                } else {
                                    dialogWidth = params.width + rootMarginW + DipUtils.dip2px(context, 10) * 2;
                                }
                            }
                        }
                        layoutParams.width = dialogWidth;
                        dialogLayout.setLayoutParams(layoutParams);
                    }
                    preDrawCount++;
                    return false;
                }
            });
        }

        // Style 15 sits at the top, just below the status bar, and showAd later slides it up into
        // place; every other style is centered.
        if (subStyle == 15) {
            params.topMargin = NotchUtil.getStatusBarHeight(context);
        } else {
            params.gravity = Gravity.CENTER;
        }
        addView(rootView, params);
        // The NativeData receives the root and every click target collected above, so it can
        // attach its own click handling.
        nativeData.registerView((ViewGroup) rootView, clickViewList, rootView.getLayoutParams());
    }

    /**
     * Adds a downloaded or supplied image to the media area and then re-enters showAd if display
     * was already requested. A null bitmap reports failure code -13 through the two-argument
     * openFail.
     */
    private void addBigImage(final RatioFrameLayout mediaContainer, Bitmap bgbitmap) {
        if (bgbitmap != null) {
            ImageView imageView = new ImageView(context);
            imageView.setImageBitmap(bgbitmap);
            imageView.setId(R.id.img_big);
            int width = bgbitmap.getWidth();
            int height = bgbitmap.getHeight();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            // Images under 150 px in either dimension keep their pixel size and are centered
            // rather than stretched to fill the container.
            if(width < 150 || height < 150){
                params.width = width;
                params.height = height;
            }

            // Styles below 9 take the ratio from the image, for example 1280×720 gives about 1.78.
            // setMediaBackground below may still replace it with 1.25 in portrait.
            if (subStyle < 9) {
                mediaContainer.setRatio((float) width / (float) height);
            } else if (subStyle == 15) {
                // 外部边距
                int marginVertical = DipUtils.dip2px(context, 4);
                int marginHorizontal = DipUtils.dip2px(context, 2);
                imageView.setPadding(marginHorizontal, marginVertical, marginHorizontal, marginVertical);
                imageView.setBackgroundResource(R.drawable.plaque_media_bg15);
            }
            LogUtil.i(TAG, "substyle=" + subStyle + " -- Ratio=" + mediaContainer.getRatio());

            // Style 15 uses its own padded frame instead of the blurred backdrop. The logo is
            // added last so it is drawn above the image.
            if(subStyle != 15){
                setMediaBackground(mediaContainer, bgbitmap);
            }
            mediaContainer.addView(imageView, params);
            setGGLogo(mediaContainer);
            mediaLoaded = true;
            if (adShown) {
                showAd(adParam, adContainer);
            }
        } else {
            LogUtil.i(TAG, "load img failed: bitmap is null");
            mediaLoaded = false;
            adParam.openFail("-13", "");
        }
    }

    private void loadImage(String bigImgUrl, NewPictureLoader.PictureBitmapListener listener) {
        NewPictureLoader.getInstance().downPictureBitmap(context, bigImgUrl, listener);
    }

    /**
     * Returns the first non-empty entry of the image list, and falls back to the icon URL only
     * when no such entry exists. The result can still be null or empty, and a null nativeData
     * gives null.
     */
    private String getImageUrl() {
        String url = null;
        if (nativeData != null) {
            List<String> imlist = nativeData.getImageList();
            if (imlist != null && imlist.size() > 0) {
                for (String str : imlist) {
                    if (!TextUtils.isEmpty(str)) {
                        url = str;
                        break;
                    }
                }
            }
            if (url == null) {
                url = nativeData.getIconUrl();
            }
        }
        return url;
    }

    /**
     * Puts a center-cropped copy of the image and a blur overlay drawable behind the media, so
     * bars around a narrow image are filled. In portrait, styles below 9 get this only when the
     * image is narrower than 1.25:1 or smaller than 150 px on a side, and then the ratio is forced
     * to 1.25; for example, 800×800 gives 1.0, which takes this path. Portrait styles 9 and up,
     * and every landscape case, always get it.
     */
    private void setMediaBackground(final RatioFrameLayout mediaContainer, Bitmap bgbitmap) {
        if (bgbitmap != null) {
            float w = bgbitmap.getWidth();
            float h = bgbitmap.getHeight();
            if (screenOrientation == 1) {
                if (subStyle < 9) {
                    if (w / h < 1.25f || w < 150 || h < 150) {
                        LogUtil.i(TAG, "screenOrientation is SCREEN_ORIENTATION_PORTRAIT, ratio=" + 1.25f);
                        mediaContainer.setRatio(1.25f);
                        ImageView bgView = createBackgroundView(context, bgbitmap);
                        mediaContainer.addView(bgView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                        ImageView blurView = new ImageView(context);
                        blurView.setScaleType(ImageView.ScaleType.FIT_XY);
                        blurView.setImageResource(R.drawable.blur);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                        mediaContainer.addView(blurView, params);
                    }
                } else {
                    ImageView bgView = createBackgroundView(context, bgbitmap);
                    mediaContainer.addView(bgView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    ImageView blurView = new ImageView(context);
                    blurView.setScaleType(ImageView.ScaleType.FIT_XY);
                    blurView.setImageResource(R.drawable.blur);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    mediaContainer.addView(blurView, params);
                }
            } else {
                ImageView bgView = createBackgroundView(context, bgbitmap);
                mediaContainer.addView(bgView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                ImageView blurView = new ImageView(context);
                blurView.setScaleType(ImageView.ScaleType.FIT_XY);
                blurView.setImageResource(R.drawable.blur);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                mediaContainer.addView(blurView, params);
            }
        } else {
            // With no bitmap, which is the media view case, the backdrop is built with a
            // placeholder and filled after the image URL downloads. A failed download, a null
            // result or no URL leaves only a translucent fill on the container.
            String bigImgUrl = getImageUrl();
            if (!TextUtils.isEmpty(bigImgUrl)) {
                final ImageView bgView = createBackgroundView(context, null);
                mediaContainer.addView(bgView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                ImageView blurView = new ImageView(context);
                blurView.setScaleType(ImageView.ScaleType.FIT_XY);
                blurView.setImageResource(R.drawable.blur);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                mediaContainer.addView(blurView, params);
                loadImage(bigImgUrl, new NewPictureLoader.PictureBitmapListener() {
                    @Override
                    public void onLoadSuccess(String url, Bitmap bitmap) {
                        if (bitmap == null) {
                            LogUtil.i(TAG, "load bgimg failed: bitmap is null");
                            mediaContainer.setBackgroundColor(Color.parseColor("#80000000"));
                            return;
                        }
                        LogUtil.i(TAG, "load bgimg Success");
                        bgView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadFail(String url, String error) {
                        LogUtil.i(TAG, "load bgimg failed: " + error);
                        mediaContainer.setBackgroundColor(Color.parseColor("#80000000"));
                    }
                });
            } else {
                mediaContainer.setBackgroundColor(Color.parseColor("#80000000"));
            }
        }
        LogUtil.i(TAG, "setMediaBG end");
    }

    /**
     * Style 15 only: the media moves down 44 dp. The top section stops using its layout weight and
     * wraps its content, while the bottom section fills the rest. The layout must have top_layout
     * and bottom_layout inside a LinearLayout, and the media container must use RelativeLayout
     * params.
     */
    private void setDialog15TopLayoutParams(RatioFrameLayout mediaContainer) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mediaContainer.getLayoutParams();
        params.topMargin = params.topMargin + DipUtils.dip2px(context, 44);
        mediaContainer.setLayoutParams(params);
        RelativeLayout topLayout = rootView.findViewById(R.id.top_layout);
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        topParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        topParams.weight = 0;
        topLayout.setLayoutParams(topParams);
        RelativeLayout bottomLayout = rootView.findViewById(R.id.bottom_layout);
        LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
        bottomParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        bottomLayout.setLayoutParams(bottomParams);

    }

    /**
     * Pins a 30×15 dp ad logo to the bottom-right of the media, using the ad's own logo bitmap
     * when it has one. A source label, when present, sits just to its left: its 35 dp or 37 dp
     * right margin clears the 30 dp logo. Style 15 lifts both by 5 dp.
     */
    private void setGGLogo(final FrameLayout mediaContainer) {
        ImageView logoView = new ImageView(context);
        if (nativeData.getAdLogo() != null) {
            logoView.setImageBitmap(nativeData.getAdLogo());
        } else {
            logoView.setImageResource(R.drawable.bg_guanggao_vigame);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DipUtils.dip2px(context, 30), DipUtils.dip2px(context, 15));
        params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        if (subStyle == 15) {
            params.bottomMargin = DipUtils.dip2px(context, 5);
            params.rightMargin = DipUtils.dip2px(context, 2);
        }
        logoView.setId(R.id.img_logo);
        mediaContainer.addView(logoView, params);
        //添加广告来源
        if (!TextUtils.isEmpty(nativeData.getAdSource())) {
            TextView source = new TextView(context);
            source.setId(R.id.tv_source);
            source.setBackgroundColor(Color.parseColor("#80000000"));
            source.setText(nativeData.getAdSource());
            source.setPadding(DipUtils.dip2px(context, 5), 0, DipUtils.dip2px(context, 5), 0);
            source.setGravity(Gravity.CENTER);
            source.setTextColor(Color.WHITE);
            source.setTextSize(10);
            FrameLayout.LayoutParams sourceparams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            sourceparams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            if (subStyle == 15) {
                sourceparams.bottomMargin = DipUtils.dip2px(context, 5);
                sourceparams.rightMargin = DipUtils.dip2px(context, 37);
            } else {
                sourceparams.rightMargin = DipUtils.dip2px(context, 35);
            }
            mediaContainer.addView(source, sourceparams);
        }
    }

    /**
     * Removal and the ADParam callbacks run only when adParam is set, with openSuccess reported
     * before the closed status. The listener is notified either way.
     */
    public void closeAD() {
        if (adParam != null) {
            UIConmentUtil.removeView(this);
            adParam.openSuccess();
            adParam.setNativeDataClosedStatus();
        }
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    /**
     * Can be called before the media is ready; it then only records the state, and addBigImage
     * calls it again once the image is added. Nothing is shown when adContainer is null.
     */
    public void showAd(ADParam adParam, ADContainer adContainer) {
        this.adContainer = adContainer;
        adShown = true;
        this.adParam = adParam;
        if (mediaLoaded) {
            if (!TextUtils.isEmpty(this.adParam.getValue("y"))) {
                topMarginOffset = Integer.parseInt(this.adParam.getValue("y"));
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            // A positive "y" offset moves the single dialog child from the center to the top,
            // centered horizontally, with that offset as its top margin.
            if (getChildCount() == 1) {
                if (topMarginOffset > 0) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getChildAt(0).getLayoutParams();
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    layoutParams.topMargin = topMarginOffset;
                }
            }
            setLayoutParams(params);
            if (adContainer != null) {
                // The close button appears after the xdelay period, or at once when it is zero.
                // The Handler is created on the calling thread's looper.
                int delayDis = getDelayTime(adParam);
                if (delayDis > 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            closeView.setVisibility(View.VISIBLE);
                        }
                    }, delayDis);
                } else {
                    closeView.setVisibility(View.VISIBLE);
                }
                adParam.onADShow();
                adContainer.addADView(this, "plaque");
                // Style 15 slides the dialog up from a full screen height below its place to its
                // final position over 500 ms.
                if (subStyle == 15) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(rootView.findViewById(R.id.dialog_layout), "translationY", screenHeight, 0);
                    animator.setDuration(500);
                    animator.start();
                }
            }
        }
    }
}
