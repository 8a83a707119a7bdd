/*
 * Unlike ShareSDK, which sends a share to the platform in the background and may end in onError or
 * onCancel, share() here calls onComplete at once, on the caller's thread, with the params as the
 * result.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

/** Stand-in for ShareSDK (cn.sharesdk, not served by any registry; the sharing services are not rebuilt): share() keeps what it was handed and reports completion to the listener. */
public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;
    private PlatformActionListener listener;
    private ShareParams shared;

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        shared = params;
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>(params.values));
        }
    }

    public ShareParams getSharedParams() {
        return shared;
    }

    public static class ShareParams {
        final HashMap<String, Object> values = new HashMap<>();

        public Object get(String key) {
            return values.get(key);
        }

        public void setShareType(int type) {
            values.put("shareType", type);
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setSite(String site) {
            values.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            values.put("siteUrl", siteUrl);
        }
    }
}
