/*
 * Runs a RecyclerView list in which header rows (type 0) play a bundled raw audio tone and can
 * open the child row that follows them (type 1), which offers actions to set that tone as
 * ringtone, notification, alarm or contact tone, or to share it. Headers and children share one
 * flat list, `data`. Collapsing moves the child after a header into that header's
 * invisibleChildren, expanding puts it back, and expandedFlags records which positions are open so
 * that opening one header first closes the others. Playback state is shared through the static
 * RingtoneActivity.mediaPlayer and the static ringtone file name, and each play, stop or
 * completion rebinds the whole list so the playing header shows the equalizer and pause icon.
 * Setting actions go through setDefault, which hands the work to SetTone once system-settings
 * write access is held, or asks the user to grant it first.
 */
package com.teldanix.prokeyboardforiphone12.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teldanix.prokeyboardforiphone12.R;
import com.teldanix.prokeyboardforiphone12.activities.RingtoneActivity;
import com.teldanix.prokeyboardforiphone12.common.AdsGeneralAdMob;
import com.teldanix.prokeyboardforiphone12.common.Constant;
import com.teldanix.prokeyboardforiphone12.common.SetTone;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SuppressLint("WrongConstant")
public class iPhoneExpandableRecyclerView extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * File name of the tone last started from a play button, or null after it is stopped there; it
     * is static, and each header compares it with its own fileName when bound.
     */
    public static String ringtone = null;
    public RingtoneActivity activity;
    /**
     * Static counter, raised by one each time a header expands.
     */
    public static int adCount;
    public Context _context;
    /**
     * The header holder and item last passed to a toggle method; the toggle methods read them back
     * through these fields.
     */
    public ListHeaderViewHolder listHeaderViewHolder_ad;
    public Item item_ad;
    /**
     * requestAudioFocus fills these focus objects, and abandonAudioFocus passes the same objects
     * back, so abandoning only works after a request has run.
     */
    public AudioManager audioManager;
    public AudioFocusRequest mFocusRequest;
    public AudioManager.OnAudioFocusChangeListener mFocusChangeListener;
    public AudioAttributes mPlaybackAttributes;
    /**
     * Headers and their visible children in display order; positions in this list are adapter
     * positions.
     */
    public List<Item> data;
    /**
     * Indexed by position and sized once from the initial list; true means the header at that
     * position currently has its child showing.
     */
    public boolean[] expandedFlags;
    public boolean[] r111;

    /**
     * The activity is kept both as a Context and as a RingtoneActivity, and every flag starts
     * false.
     */
    public iPhoneExpandableRecyclerView(RingtoneActivity context, List<Item> data) {
        _context = context;
        this.data = data;
        expandedFlags = new boolean[data.size()];
        r111 = new boolean[data.size()];
        activity = context;
    }

    /**
     * Uses type code 1, as the ringtone handler does; the position passed on is the row above the
     * child, which is its header.
     */
    private void setRingtoneDefault(Item item, int holder) {
        setDefault(item.fileName, item.dText, 1, _context, holder - 1);
    }

    /**
     * Returns true only when both READ_CONTACTS and WRITE_CONTACTS are granted; if either is
     * missing it returns false.
     */
    public boolean checkContactPermission() {
        if (ContextCompat.checkSelfPermission(_context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(_context, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    // Collapses the header's child row, or expands it after collapsing any other expanded header.
    private void toggleChildrenFromMore(ListHeaderViewHolder headerViewHolder, Item item, View view) {
        // Kept in fields so the rest of the method works through listHeaderViewHolder_ad and
        // item_ad.
        listHeaderViewHolder_ad = headerViewHolder;
        item_ad = item;
        // A null invisibleChildren means the header's child is on screen, so this tap collapses
        // it.
        if (item_ad.invisibleChildren == null) {
            item_ad.invisibleChildren = new ArrayList<>();
            // The position is looked up by item rather than taken from the holder, because rows
            // above may have been removed or inserted since binding.
            int index = data.indexOf(listHeaderViewHolder_ad.rItem);
            // Only the single row right after the header is moved, and only if it is a child. With
            // [H0, C0, H1], tapping H0 moves C0 into H0.invisibleChildren, leaving [H0, H1] and a
            // removal of one item at position 1.
            if (data.size() > index + 1 && data.get(index + 1).type == 1) {
                item_ad.invisibleChildren.add(data.remove(index + 1));
            } else {
                // With no child after the header, a zero-length removal is sent and the flag is
                // cleared.
                notifyItemRangeRemoved(index + 1, 0);
                expandedFlags[index] = false;
            }
            // The count is 1 if a child was moved and 0 otherwise.
            notifyItemRangeRemoved(index + 1, item_ad.invisibleChildren.size());
            expandedFlags[index] = false;
        } else {
            // Before expanding, every header flagged as open is collapsed the same way, so at most
            // one child shows after this tap.
            for (int i = 0; i < expandedFlags.length; i++) {
                Item header = data.get(i);
                if (expandedFlags[i] == true) {
                    header.invisibleChildren = new ArrayList<>();
                    if (data.size() > i + 1 && data.get(i + 1).type == 1) {
                        header.invisibleChildren.add(data.remove(i + 1));
                    } else {
                        notifyItemRangeRemoved(i + 1, 0);
                        expandedFlags[i] = false;
                    }
                    notifyItemRangeRemoved(i + 1, header.invisibleChildren.size());
                    expandedFlags[i] = false;
                }
            }
            // Looked up again because collapsing a header above this one shifts its position. With
            // [H0, C0, H1] and H0 open, tapping H1 removes C0, finds H1 at 1 and inserts its child
            // at 2.
            int index = data.indexOf(listHeaderViewHolder_ad.rItem);
            int i = index + 1;
            for (Item k : item_ad.invisibleChildren) {
                data.add(i, k);
                i++;
            }

            // i has moved past each inserted child, so i - index - 1 is the number of rows added.
            notifyItemRangeInserted(index + 1, i - index - 1);
            // Setting it back to null marks the header as expanded, so the next tap takes the
            // collapse branch.
            item_ad.invisibleChildren = null;
            expandedFlags[index] = true;
            adCount++;
        }
    }

    // Same toggle as toggleChildrenFromMore, triggered from the header title.
    private void toggleChildrenFromTitle(ListHeaderViewHolder headerViewHolder, Item item, View view) {
        // Uses the same fields and steps as toggleChildrenFromMore, so a change to one toggle
        // needs the same change in the other to keep both taps behaving alike.
        listHeaderViewHolder_ad = headerViewHolder;
        item_ad = item;

        if (item_ad.invisibleChildren == null) {
            item_ad.invisibleChildren = new ArrayList<>();
            int index = data.indexOf(listHeaderViewHolder_ad.rItem);
            if (data.size() > index + 1 && data.get(index + 1).type == 1) {
                item_ad.invisibleChildren.add(data.remove(index + 1));
            } else {
                notifyItemRangeRemoved(index + 1, 0);
                expandedFlags[index] = false;
            }
            notifyItemRangeRemoved(index + 1, item_ad.invisibleChildren.size());
            expandedFlags[index] = false;

        } else {
            for (int i = 0; i < expandedFlags.length; i++) {
                Item header = data.get(i);

                if (expandedFlags[i] == true) {
                    header.invisibleChildren = new ArrayList<>();
                    if (data.size() > i + 1 && data.get(i + 1).type == 1) {
                        header.invisibleChildren.add(data.remove(i + 1));
                    } else {
                        notifyItemRangeRemoved(i + 1, 0);
                        expandedFlags[i] = false;
                    }
                    notifyItemRangeRemoved(i + 1, header.invisibleChildren.size());
                    expandedFlags[i] = false;
                }
            }
            // Recomputed after the collapse loop for the same reason as in toggleChildrenFromMore.
            int index = data.indexOf(listHeaderViewHolder_ad.rItem);
            int i = index + 1;
            for (Item k : item_ad.invisibleChildren) {
                data.add(i, k);
                i++;
            }

            notifyItemRangeInserted(index + 1, i - index - 1);
            item_ad.invisibleChildren = null;
            expandedFlags[index] = true;
            adCount++;

        }
    }

    /**
     * When an interstitial is loaded, setting the tone waits for the ad's callback; otherwise it
     * runs at once. Both paths use type 1 and the header position.
     */
    private void onRingtoneClicked(Item rItem, int holder, View view) {
        if (AdsGeneralAdMob.interstitialAdMob.isLoaded()) {
            AdsGeneralAdMob.getInstance().displayAdMobInterstitial(() -> setRingtoneDefault(rItem, holder));
        } else {
            setDefault(rItem.fileName, rItem.dText, 1, _context, holder - 1);
        }
    }

    /**
     * Type code 4, with the header position, as for the ringtone.
     */
    private void onAlarmClicked(Item rItem, int holder, View view) {
        setDefault(rItem.fileName, rItem.dText, 4, _context, holder - 1);
    }

    /**
     * Type code 2, with the header position.
     */
    private void onNotificationClicked(Item rItem, int holder, View view) {
        setDefault(rItem.fileName, rItem.dText, 2, _context, holder - 1);
    }

    /**
     * The choice is recorded in the shared Constant fields and onlineUrl is cleared. SetTone runs
     * with code 100 only when both contact permissions are held; otherwise they are requested.
     */
    private void onContactClicked(Item rItem, View view) {
        Constant.selFile = rItem.fileName;
        Constant.selTone = rItem.dText;
        Constant.onlineUrl = null;
        if (checkContactPermission()) {
            new SetTone(rItem.fileName, rItem.dText, null, 100, _context).execute("");
        } else {
            requestContactPermission();
        }
    }

    @Override
    public int getItemCount() {
        // Counts headers plus only the children currently inserted, so collapsed children are not
        // counted.
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type picks the layout: 0 for a header and 1 for a child, matching the
        // cases in onCreateViewHolder.
        return data.get(position).type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders are recycled, so each header is first reset to the idle look, and the playing
        // look is applied only when the player is running this header's file.
        final Item rItem = data.get(position);
        switch (rItem.type) {
            case 0:
                final ListHeaderViewHolder itemController = (ListHeaderViewHolder) holder;
                itemController.rItem = rItem;
                itemController.header_title.setText(rItem.dText);
                itemController.equalizer.stopBars();
                itemController.equalizer.setVisibility(View.GONE);
                itemController.btn_play.setImageResource(R.drawable.ic_play);
                itemController.imgMore.setVisibility(View.VISIBLE);

                if (RingtoneActivity.mediaPlayer.isPlaying() && ringtone.equals(rItem.fileName)) {
                    itemController.equalizer.animateBars();
                    itemController.equalizer.setVisibility(View.VISIBLE);
                    itemController.btn_play.setImageResource(R.drawable.ic_pause);
                    itemController.imgMore.setVisibility(View.GONE);
                }
                // One button both starts and stops: a tap on the header whose tone is playing
                // stops it, and any other tap switches playback to this header.
                itemController.btn_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stopping clears ringtone, stops the player, gives back audio focus and
                        // rebinds every row.
                        if (RingtoneActivity.mediaPlayer.isPlaying() && ringtone.equals(rItem.fileName)) {
                            ringtone = null;
                            RingtoneActivity.mediaPlayer.stop();
                            abandonAudioFocus();
                            itemController.equalizer.stopBars();
                            itemController.equalizer.setVisibility(View.GONE);
                            itemController.btn_play.setVisibility(View.VISIBLE);
                            itemController.imgMore.setVisibility(View.VISIBLE);
                            ((ImageView) view).setImageResource(R.drawable.ic_play);
                            notifyDataSetChanged();
                        } else {
                            // Any earlier player is stopped and released before a new one is built
                            // for this tone.
                            iPhoneExpandableRecyclerView.ringtone = rItem.fileName;
                            audioManager = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);
                            if (RingtoneActivity.mediaPlayer != null) {
                                RingtoneActivity.mediaPlayer.stop();
                                RingtoneActivity.mediaPlayer.reset();
                                RingtoneActivity.mediaPlayer.release();
                            }

                            // The raw resource name is the file name without its extension, so
                            // "bell.mp3" is looked up as raw resource "bell" in this package.
                            RingtoneActivity.mediaPlayer = MediaPlayer.create(_context, _context.getResources().getIdentifier(ringtone.substring(0, ringtone.lastIndexOf('.')), "raw", _context.getPackageName()));
                            // Focus is requested before start, and the list is rebound after start
                            // so this header binds as playing.
                            requestAudioFocus();
                            RingtoneActivity.mediaPlayer.start();
                            notifyDataSetChanged();
                            RingtoneActivity.mediaPlayer.setOnCompletionListener(new MediaCompletionListener());
                        }
                    }

                    // When a tone ends, focus is given back, and the rebind shows the play icon
                    // again because the player is no longer playing.
                    public class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            abandonAudioFocus();
                            notifyDataSetChanged();
                        }
                    }
                });
                // The more icon and the title run the same toggle.
                itemController.imgMore.setOnClickListener(v -> toggleChildrenFromMore(itemController, rItem, v));
                itemController.header_title.setOnClickListener(v -> toggleChildrenFromTitle(itemController, rItem, v));
                break;
            case 1:
                // Position is captured when the row is bound, and the handlers subtract one to
                // reach the header above.
                ChildViewHolder childViewHolder = (ChildViewHolder) holder;
                childViewHolder.cItem = rItem;
                childViewHolder.child.setText(data.get(position).dText);
                childViewHolder.relViewRingtone.setOnClickListener(v -> onRingtoneClicked(rItem, position, v));
                childViewHolder.relViewAlarm.setOnClickListener(v -> onAlarmClicked(rItem, position, v));
                childViewHolder.relViewNotification.setOnClickListener(v -> onNotificationClicked(rItem, position, v));
                childViewHolder.relViewContact.setOnClickListener(v -> onContactClicked(rItem, v));
                // Sharing uses SetTone with code 101 and needs no permission check here.
                childViewHolder.relViewShare.setOnClickListener(v -> {
                    new SetTone(rItem.fileName, rItem.dText, null, 101, _context).execute("");
                });

                break;
        }

    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 inflates the header layout and 1 the child layout; any other type leaves the
        // holder null.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0: {
                LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);
                viewHolder = new ListHeaderViewHolder(inflater.inflate(R.layout.recycle_header, parent, false));
                break;
            }

            case 1: {
                LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);
                viewHolder = new ChildViewHolder(inflater.inflate(R.layout.recycler_child, parent, false));
                break;
            }
        }
        return viewHolder;
    }

    /**
     * On API 26 and up, builds a media/music focus request that accepts delayed gain and has an
     * empty listener; older versions use the stream-based call. Returns true only when focus is
     * granted at once.
     */
    public boolean requestAudioFocus() {
        audioManager = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);
        boolean audioFocusRequested;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            mPlaybackAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();

            mFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(mPlaybackAttributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(
                            new AudioManager.OnAudioFocusChangeListener() {
                                @Override
                                public void onAudioFocusChange(int i) {

                                }
                            }, new Handler())
                    .build();

            audioFocusRequested = audioManager.requestAudioFocus(mFocusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        } else {
            mFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {

                }
            };
            audioFocusRequested = audioManager.requestAudioFocus(mFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
        return audioFocusRequested;
    }

    /** Gives back the focus that requestAudioFocus took, once the tone stops or ends. */
    public void abandonAudioFocus() {
        // Takes the same branch as requestAudioFocus, so the object it releases matches the one
        // that was used to request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(mFocusRequest);
        } else {
            audioManager.abandonAudioFocus(mFocusChangeListener);
        }
    }

    /**
     * Casts _context to Activity, which holds because the constructor always receives a
     * RingtoneActivity; the request code is 1.
     */
    public void requestContactPermission() {
        ActivityCompat.requestPermissions((Activity) _context, new String[]{
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS
        }, 1);
    }

    /**
     * From API 23, SetTone runs at once only if the app may write system settings; otherwise a
     * dialog asks first. Below 23, SetTone always runs directly.
     */
    public void setDefault(String fileName, String title, int type, Context context, int pos) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(context)) {
                new SetTone(fileName, title, null, type, activity).execute("");
                return;
            }
            // The dialog cannot be cancelled, so it closes only through Yes or No.
            final Dialog dialog = new Dialog(activity);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_permission_overlay);
            dialog.setCancelable(false);
            dialog.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The choice is stored in the shared Constant fields before leaving for the
                    // system screen, which is opened for this package with request code 3.
                    Constant.selFile = fileName;
                    Constant.selTone = title;
                    Constant.selType = type;
                    Constant.onlineUrl = null;

                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    activity.startActivityForResult(intent, 3);
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            new SetTone(fileName, title, null, type, activity).execute("");
        }
    }

    /**
     * Header row views; rItem is set on each bind and lets the toggle methods find the header's
     * current position.
     */
    public static class ListHeaderViewHolder extends RecyclerView.ViewHolder {
        public Item rItem;
        public TextView header_title;
        public RelativeLayout relativeLayout;
        public ImageView btn_play;
        public EqualizerView equalizer;
        public ImageView imgMore;

        public ListHeaderViewHolder(View itemView) {
            super(itemView);
            header_title = itemView.findViewById(R.id.header_title);
            relativeLayout = itemView.findViewById(R.id.relativeFull);
            btn_play = itemView.findViewById(R.id.btn_play);
            equalizer = itemView.findViewById(R.id.equalizer_view);
            imgMore = itemView.findViewById(R.id.moreImg);

        }
    }

    /**
     * Child row views, one clickable area per action; cItem is set on each bind.
     */
    public static class ChildViewHolder extends RecyclerView.ViewHolder {
        public Item cItem;
        public TextView child;
        public RelativeLayout relViewRingtone;
        public RelativeLayout relViewAlarm;
        public RelativeLayout relViewNotification;
        public RelativeLayout relViewContact;
        public RelativeLayout relViewShare;

        public ChildViewHolder(View itemView) {
            super(itemView);
            child = itemView.findViewById(R.id.txt);
            relViewRingtone = itemView.findViewById(R.id.relativeViewRingtone);
            relViewAlarm = itemView.findViewById(R.id.relativeViewAlarm);
            relViewNotification = itemView.findViewById(R.id.relativeViewNotification);
            relViewContact = itemView.findViewById(R.id.relativeViewContact);
            relViewShare = itemView.findViewById(R.id.relativeViewShare);
        }
    }
}
