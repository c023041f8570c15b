/*
 * Shows a preview list of the typed text rendered in many styles and lets the user copy or share
 * one of them. The adapter gets Global.font, Global.myArray, the current text and a style type.
 * Every edit, clear or tab change passes the pair (name, type) to the adapter through setName.
 * Tapping a row reads the text shown in that row's textView and opens a bottom sheet whose copy,
 * WhatsApp and share buttons each receive that text; copy and WhatsApp close the sheet, while
 * share leaves it open.
 */
package com.teldanix.prokeyboardforiphone12.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.teldanix.prokeyboardforiphone12.R;
import com.teldanix.prokeyboardforiphone12.adapter.ViewTextStyleAdapter;
import com.teldanix.prokeyboardforiphone12.common.AdsGeneralAdMob;
import com.teldanix.prokeyboardforiphone12.common.Global;
import com.teldanix.prokeyboardforiphone12.common.SessionManager;

public class FancyFontActivity extends AppCompatActivity {

    public RelativeLayout rlFancy, rlDecorative;
    public EditText etFancyFont;
    public ImageView ivClear, ivFancyPress, ivDecorativePress;
    public ListView listView;

    /**
     * name is the text being previewed and starts as the placeholder "font style"; type is 1 for
     * the fancy tab and 2 for the decorative tab.
     */
    public String name = "font style";
    public int type = 1;
    public SessionManager session;
    public ViewTextStyleAdapter mViewTextStyleAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fancyfont_activity);

        AdsGeneralAdMob.getInstance().loadAdMobBanner(this, findViewById(R.id.tvBannerSpaceForAds), findViewById(R.id.llAdMobBanner));

        findViewById(R.id.ivBack).setOnClickListener(this::onBackClicked);
        rlFancy = findViewById(R.id.rlFancy);
        ivFancyPress = findViewById(R.id.ivFancyPress);
        rlDecorative = findViewById(R.id.rlDecorative);
        ivDecorativePress = findViewById(R.id.ivDecorativePress);
        etFancyFont = findViewById(R.id.etFancyFont);
        ivClear = findViewById(R.id.ivClear);
        listView = findViewById(R.id.listView);

        // The fancy tab indicator is shown at start to match the initial type of 1.
        ivFancyPress.setVisibility(View.VISIBLE);
        ivDecorativePress.setVisibility(View.GONE);
        // Session manager
        session = new SessionManager(getApplicationContext());
        mViewTextStyleAdapter = new ViewTextStyleAdapter(getApplicationContext(), Global.font, Global.myArray, name, type);
        listView.setAdapter(mViewTextStyleAdapter);
        listView.setOnItemClickListener(new ItemClickListener());

        etFancyFont.addTextChangedListener(new SearchTextWatcher());

        ivClear.setOnClickListener(new ClearButtonListener());

        rlFancy.setOnClickListener(this::onFancyClicked);
        rlDecorative.setOnClickListener(this::onDecorativeClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onFancyClicked(View view) {
        ivFancyPress.setVisibility(View.VISIBLE);
        ivDecorativePress.setVisibility(View.GONE);
        // Switching tabs changes only the indicator and type; the previewed text stays the same.
        type = 1;
        mViewTextStyleAdapter.setName(name, type);
    }

    private void onDecorativeClicked(View view) {
        ivFancyPress.setVisibility(View.GONE);
        ivDecorativePress.setVisibility(View.VISIBLE);
        type = 2;
        mViewTextStyleAdapter.setName(name, type);
    }

    public class ClearButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View option) {
            // The text watcher empties name on setText, so the placeholder is set after it.
            etFancyFont.setText(null);
            name = "font style";
            mViewTextStyleAdapter.setName(name, type);
            // setName is followed here by an explicit refresh of the list.
            mViewTextStyleAdapter.notifyDataSetChanged();
        }
    }

    public class SearchTextWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // name follows the field exactly. An empty field gives an empty name, not the
            // placeholder; only the clear button restores "font style".
            name = s.toString();
            mViewTextStyleAdapter.setName(name, type);
        }
    }

    public class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        @SuppressLint("WrongConstant")
        public void onItemClick(
                AdapterView<?> parent,
                View view,
                int position, long id) {

            // The text is read from the row's view, so the copied or shared text is the string as
            // shown in that row.
            String stringText = ((TextView) view.findViewById(R.id.textView)).getText().toString();

            BottomSheetDialog dialogCustom = new BottomSheetDialog(FancyFontActivity.this);
            // The no-title feature is requested before setContentView.
            dialogCustom.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCustom.setContentView(R.layout.dialog_share);
            dialogCustom.setCancelable(true);
            // All three buttons get the same row text. Only the copy and WhatsApp listeners hold
            // the dialog, so only they dismiss it.
            dialogCustom.findViewById(R.id.btn_copy_dialog).setOnClickListener(new CopyClickListener(stringText, dialogCustom));
            dialogCustom.findViewById(R.id.btn_whatsapp).setOnClickListener(new WhatsAppClickListener(stringText, dialogCustom));
            dialogCustom.findViewById(R.id.btn_share_dialog).setOnClickListener(new ShareClickListener(stringText));
            dialogCustom.show();
        }

        public class CopyClickListener implements View.OnClickListener {
            public final Dialog dialogCustom;
            public final String stringText;

            public CopyClickListener(final String stringText, Dialog dialogCustom) {
                this.stringText = stringText;
                this.dialogCustom = dialogCustom;
            }

            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View parent) {
                // The text is copied first, then a custom toast is shown at the bottom, raised 150
                // pixels, and the dialog is dismissed last.
                Global.setClipboard(getApplicationContext(), stringText);
                // Get the Layout Inflater.
                LayoutInflater inflater = getLayoutInflater();
                // Inflate the Layout.
                View layout = inflater.inflate(R.layout.custom_toast, parent.findViewById(R.id.custom_toast_layout));
                TextView tvToast = layout.findViewById(R.id.tvToast);
                tvToast.setText("Clipboard Copied");
                Toast toast = new Toast(getApplicationContext());
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setGravity(Gravity.BOTTOM, 0, 150);
                toast.setView(layout);
                toast.show();
                dialogCustom.dismiss();
            }
        }

        public class WhatsAppClickListener implements View.OnClickListener {
            public final Dialog dialogCustom;
            public final String stringText;

            public WhatsAppClickListener(final String stringText, Dialog dialogCustom) {
                this.stringText = stringText;
                this.dialogCustom = dialogCustom;
            }

            @Override
            public void onClick(View parent) {
                // The text is handed to Global.shareToWhatsApp with this activity, and then the
                // sheet is closed.
                Global.shareToWhatsApp(FancyFontActivity.this, stringText);
                dialogCustom.dismiss();
            }
        }

        public class ShareClickListener implements View.OnClickListener {
            public final String stringText;

            public ShareClickListener(final String stringText) {
                this.stringText = stringText;
            }

            @Override
            public void onClick(View parent) {
                // The sheet stays open after sharing, because this listener holds no dialog
                // reference.
                Global.shareText(FancyFontActivity.this, stringText);
            }
        }
    }
}
