package com.branoro.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.databinding.ActivityCropImageActivityBinding;
import com.drarezo.log.MLog;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪图片页，由 TakePhotoUtil 以 "&lt;包名&gt;.CropImageActivity" 启动。图片路径在 "image-organizationUser"，
 * 可旋转；返回时把裁剪结果写回同一路径，并以 RESULT_OK 带回该路径。
 * 锁屏（LockBean）不在这一页弹出。
 */
public class CropImageActivity extends AppCompatActivity {

    public static final String EXTRA_PATH = "image-organizationUser";

    private ActivityCropImageActivityBinding binding;
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(250004);
        super.onCreate(savedInstanceState);
        binding = ActivityCropImageActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        path = getIntent().getStringExtra(EXTRA_PATH);
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            MLog.e("CropImageActivity: no image at " + path);
            setResult(RESULT_CANCELED);
            finish();
            AppMethodBeat.o(250004);
            return;
        }
        binding.cropImageView.setSource(bitmap);
        binding.rotateLeftBtn.setOnClickListener(v -> binding.cropImageView.rotate(-90));
        binding.rotateRightBtn.setOnClickListener(v -> binding.cropImageView.rotate(90));
        AppMethodBeat.o(250004);
    }

    @Override
    public void onBackPressed() {
        AppMethodBeat.i(250005);
        Intent intent = getIntent();
        Bitmap cropped = binding.cropImageView.getCroppedImage(intent.getIntExtra("aspectX", 0), intent.getIntExtra("aspectY", 0),
                intent.getIntExtra("outputX", 0), intent.getIntExtra("outputY", 0));
        try (FileOutputStream out = new FileOutputStream(path)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_PATH, path));
        } catch (IOException | RuntimeException e) {
            MLog.e(e);
            setResult(RESULT_CANCELED);
        }
        super.onBackPressed();
        AppMethodBeat.o(250005);
    }
}
