/*
 * Replacement of DroidNinja FilePicker's picker screen (the library is not served), written from
 * this app's callers: it lists the documents in the app's external files folder and in Downloads,
 * and a tap returns the chosen one as a one-Uri "SELECTED_DOCS" list with RESULT_OK (request code
 * 234). The app's manifest declares it.
 */
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import droidninja.filepicker.models.sort.SortingTypes;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FilePickerActivity extends Activity {
    public static final int REQUEST_CODE_DOC = 234;
    public static final String KEY_SELECTED_DOCS = "SELECTED_DOCS";
    static final String EXTRA_THEME = "theme";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_SORT = "sort";
    static final String EXTRA_ORIENTATION = "orientation";

    private static final List<String> DOC_TYPES = Arrays.asList(
            "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt");

    private final List<File> mDocs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        int theme = intent.getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        setRequestedOrientation(intent.getIntExtra(EXTRA_ORIENTATION,
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED));
        String title = intent.getStringExtra(EXTRA_TITLE);
        if (title != null) {
            setTitle(title);
        }
        // This stub looks only in these two folders and not in their subfolders, unlike DroidNinja
        // FilePicker, which finds documents across the device's shared storage through a
        // MediaStore query.
        collect(getExternalFilesDir(null));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
        if (SortingTypes.NAME.name().equals(intent.getStringExtra(EXTRA_SORT))) {
            Collections.sort(mDocs, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        }
        List<String> names = new ArrayList<>();
        for (File doc : mDocs) {
            names.add(doc.getName());
        }
        ListView listView = new ListView(this);
        TextView empty = new TextView(this);
        empty.setText("没有文件");
        listView.setEmptyView(empty);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<Uri> selected = new ArrayList<>();
            selected.add(Uri.fromFile(mDocs.get(position)));
            Intent data = new Intent();
            data.putParcelableArrayListExtra(KEY_SELECTED_DOCS, selected);
            setResult(RESULT_OK, data);
            finish();
        });
        FrameLayout content = new FrameLayout(this);
        content.addView(listView);
        content.addView(empty);
        setContentView(content);
    }

    private void collect(File folder) {
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            if (file.isFile() && dot >= 0
                    && DOC_TYPES.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT))) {
                mDocs.add(file);
            }
        }
    }
}
