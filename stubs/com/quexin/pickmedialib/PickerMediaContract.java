// Stand-in for the media picker library's ActivityResultContract (com.quexin.pickmedialib.PickerMediaContract):
// opens the system picker and turns its answer into a y.
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class PickerMediaContract extends ActivityResultContract<x, y> {
    private Context context;
    private int max = 1;

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, x input) {
        this.context = context.getApplicationContext();
        max = input.max;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        if (input.imagesOnly) {
            intent.setType("image/*");
        } else {
            intent.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        if (input.max > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        return intent;
    }

    @Override
    public y parseResult(int resultCode, Intent intent) {
        List<v> items = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clip = intent.getClipData();
            if (clip != null) {
                for (int k = 0; k < clip.getItemCount() && items.size() < max; k++) {
                    items.add(new v(context, clip.getItemAt(k).getUri()));
                }
            } else if (intent.getData() != null) {
                items.add(new v(context, intent.getData()));
            }
        }
        return new y(items);
    }
}
