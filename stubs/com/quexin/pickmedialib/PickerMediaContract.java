// Stand-in for the media picker library's ActivityResultContract (com.quexin.pickmedialib.PickerMediaContract):
// opens the system picker for one image and turns its answer into a y.
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class PickerMediaContract extends ActivityResultContract<x, y> {
    private Context context;

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, x input) {
        this.context = context.getApplicationContext();
        return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
    }

    @Override
    public y parseResult(int resultCode, Intent intent) {
        List<v> items = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null && intent.getData() != null) {
            items.add(new v(context, intent.getData()));
        }
        return new y(items);
    }
}
