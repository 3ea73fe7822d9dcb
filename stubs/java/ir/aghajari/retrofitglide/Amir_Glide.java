// Stand-in for Amir_Glide (B4A library): a thin chain over the real Glide (load a URL, file or asset into an ImageView).
// Own code written from the app's calls.
package ir.aghajari.retrofitglide;

import android.widget.ImageView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class Amir_Glide {
    public Amir_Glide Initializer(BA ba) { return this; }

    public void Default() {} // Glide's own defaults apply

    public Loader LoadWith() { return new Loader(); }

    public RO getRO() { return new RO(); }

    public static class Loader {
        private Object model;
        private RequestOptions options = new RequestOptions();

        public Loader URL(String url) { model = url; return this; }
        public Loader File(String dir, String name) {
            model = dir.equals(File.getDirAssets()) ? "file:///android_asset/" + name : new java.io.File(dir, name);
            return this;
        }
        public Loader Apply(RO ro) { options = ro.getObject(); return this; }
        public void Into(ImageView v) { Glide.with(v.getContext()).load(model).apply(options).into(v); }
    }

    public static class RO extends AbsObjectWrapper<RequestOptions> {
        public RO() { setObject(new RequestOptions()); }
        public RO CircleCrop() { setObject(getObject().circleCrop()); return this; }
        public RO CenterCrop() { setObject(getObject().centerCrop()); return this; }
        public RO DiskCacheStrategy(String name) throws Exception {
            setObject(getObject().diskCacheStrategy((com.bumptech.glide.load.engine.DiskCacheStrategy)
                    com.bumptech.glide.load.engine.DiskCacheStrategy.class.getField(name).get(null)));
            return this;
        }
    }
}
