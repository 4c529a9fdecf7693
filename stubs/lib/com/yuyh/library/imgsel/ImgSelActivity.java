// Stand-in for the ImageSelector library (com.yuyh.library.imgsel, not served): lists the image files of a folder (setting imgsel.dir) and returns the chosen paths under "result".
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ImgSelActivity extends Activity {
    /** The config of the screen being started (its ImageLoader cannot travel in an Intent). */
    private static ImgSelConfig pending;
    private final ArrayList<String> chosen = new ArrayList<>();

    public static void startActivity(Activity activity, ImgSelConfig config, int requestCode) {
        pending = config;
        activity.startActivityForResult(new Intent(activity, ImgSelActivity.class), requestCode);
    }

    public static void startActivity(Fragment fragment, ImgSelConfig config, int requestCode) {
        pending = config;
        fragment.startActivityForResult(new Intent(fragment.getActivity(), ImgSelActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ImgSelConfig config = pending;
        if (config == null) {
            finish();
            return;
        }
        if (Build.VERSION.SDK_INT >= 21) getWindow().setStatusBarColor(config.statusBarColor);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(config.titleBgColor);
        ImageView back = new ImageView(this);
        if (config.backResId != 0) back.setImageResource(config.backResId);
        back.setPadding(pad, pad, pad, pad);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bar.addView(back);
        TextView title = text(config.title, config.titleColor, pad);
        bar.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        if (config.multiSelect) {
            TextView ok = text("OK", config.titleColor, pad);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!chosen.isEmpty()) done();
                }
            });
            bar.addView(ok);
        }
        root.addView(bar);
        root.addView(text(config.allImagesText, 0xFF666666, pad));

        String dir = System.getProperty("imgsel.dir");
        File[] files = (dir != null ? new File(dir) : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES))
                .listFiles();
        final ArrayList<String> paths = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files)
                if (f.isFile() && f.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp)")) paths.add(f.getAbsolutePath());
        }
        final int thumb = pad * 6;
        final ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, 0, paths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                String path = paths.get(position);
                LinearLayout row = new LinearLayout(ImgSelActivity.this);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setBackgroundColor(chosen.contains(path) ? 0xFFCCE5FF : 0);
                ImageView iv = new ImageView(ImgSelActivity.this);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                config.loader.displayImage(ImgSelActivity.this, path, iv);
                row.addView(iv, new LinearLayout.LayoutParams(thumb, thumb));
                row.addView(text(new File(path).getName(), 0xFF333333, pad));
                return row;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                if (!chosen.remove(path)) chosen.add(path);
                if (config.multiSelect) ((ArrayAdapter) list.getAdapter()).notifyDataSetChanged();
                else done();
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
    }

    private TextView text(String s, int color, int pad) {
        TextView tv = new TextView(this);
        tv.setText(s);
        tv.setTextColor(color);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private void done() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", chosen));
        finish();
    }
}
