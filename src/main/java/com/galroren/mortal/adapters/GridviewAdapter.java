/*
 * Binds a list of SesModel entries to grid cells, each a button labelled with the entry's text. A
 * tap plays the entry's raw resource through a new MediaPlayer, stores that player in
 * Global.players, and calls the static reklamGoster of the screen chosen by mod. A long press,
 * wired only when mod is 0 or 1, opens a four-item dialog. Its items save the sound to external
 * storage after a storage permission check, share it through a chooser, or pass the label to
 * Global's list helpers. The remaining methods copy raw resources into files and build share
 * intents, or register a sound as the default ringtone.
 */
package com.galroren.mortal.adapters;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.amplitude.api.Amplitude;
import com.commonsware.cwac.provider.StreamProvider;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.galroren.mortal.AraActivity;
import com.galroren.mortal.FavorilerimActivity;
import com.galroren.mortal.R;
import com.galroren.mortal.SesListesiActivity;
import com.galroren.mortal.models.SesModel;
import com.galroren.mortal.tools.Global;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GridviewAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * This is the caller's own list, not a copy. In mod 1 entries are removed from it directly, so
     * the caller sees the list shrink.
     */
    private ArrayList<SesModel> sesModelArrayList;
    private ArrayList<Integer> listFlag;
    /**
     * Selects the screen behaviour: 0, 1 and 2 each pick which activity's reklamGoster runs after
     * a tap. Only 0 and 1 install a long-press menu, and any other value gives plain tap-to-play.
     * It stays 0 when the two-argument constructor is used.
     */
    private  int mod=0;



    public GridviewAdapter( Activity activity, ArrayList<SesModel> sesModelArrayList) {
        this.sesModelArrayList = sesModelArrayList;
        this.activity = activity;
    }
    public GridviewAdapter( Activity activity, ArrayList<SesModel> sesModelArrayList,int mod) {
        this.sesModelArrayList = sesModelArrayList;
        this.activity = activity;
        this.mod=mod;
    }

    /**
     * Holds the two views looked up for a row, so a recycled row skips findViewById. getView
     * stores it as the row view's tag and reads it back from there.
     */
    public static class ViewHolder {
        public Button gridview_button;
        public RelativeLayout relativeLayout1;
    }
    /**
     * Copies a raw resource into the Android/data folder on external storage under resourceName,
     * creating the folder if needed, and returns that path, or null when the copy failed.
     */
    private String copyFiletoExternalStorage(int resourceId, String resourceName){
        File folder = new File(Environment.getExternalStorageDirectory(), "Android/data");
        if(!folder.exists())
            folder.mkdirs();
        // Built from the same base directory as the folder above, so the file lands in the folder
        // just created. A repeated resourceName overwrites the earlier file.
        String pathSDCard = Environment.getExternalStorageDirectory() + "/Android/data/" + resourceName;
        try{
            FileOutputStream out = new FileOutputStream(pathSDCard);
            InputStream in = activity.getResources().openRawResource(resourceId);
            byte[] buff = new byte[1024];
            int read = 0;
            try {
                while ((read = in.read(buff)) > 0) {
                    out.write(buff, 0, read);
                }
            } finally {
                // Closing both streams in finally releases them even when a read or write fails
                // midway. The exception still reaches the outer catch, which returns null.
                in.close();
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return pathSDCard;
    }
    /**
     * Copies the stream into a file named by a relative path, which resolves against the process
     * working directory. It returns that file, or null on any IOException. The input stream is
     * closed only when the copy succeeds.
     */
    private File createFileFromInputStream(InputStream inputStream) {

        try{
            File f = new File("thetinggoskraa_soung");
            OutputStream outputStream = new FileOutputStream(f);
            byte buffer[] = new byte[1024];
            int length = 0;

            while((length=inputStream.read(buffer)) > 0) {
                outputStream.write(buffer,0,length);
            }

            outputStream.close();
            inputStream.close();

            return f;
        }catch (IOException e) {
        }

        return null;

    }
    private Uri getUri(final String contents) {
        final String authority = "com.sesleri.thetinggoskraa";
        return Uri.parse("content://"+authority).buildUpon()
                .appendPath(StreamProvider.getUriPrefix(authority))
                .appendPath(contents).build();
    }
    /**
     * Copies the raw resource to a file whose name carries a random number from 1 to 10000, then
     * offers it as a file URI through a share chooser. If the copy returns null, new File(null)
     * throws NullPointerException, which the first catch turns into a toast. A repeated draw
     * overwrites an earlier copy.
     */
    private void sendWhatsAppAudio(int resourceId) {
        try {
            String pathSDCard = copyFiletoExternalStorage(resourceId, "thetinggoskraa_"+(String.valueOf(new Random().nextInt(10000) + 1))+".mp3");

            Intent share = new Intent(Intent.ACTION_SEND);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            share.setType("audio/*");
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(pathSDCard)));
            activity.startActivity(Intent.createChooser(share, "Share sound."));
        } catch (NullPointerException e1) {
            Toast.makeText(activity.getApplicationContext(),"Share sound", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(activity.getApplicationContext(),"Share sound", Toast.LENGTH_LONG).show();
        }
    }
    private void share3(int raw) {
        InputStream inputStream = activity.getResources().openRawResource(raw);
        File i = createFileFromInputStream(inputStream);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("audio/*");
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///"+i.getAbsolutePath()));

        activity.startActivity(Intent.createChooser(share, "Share Sound File"));
    }
    /**
     * Writes the raw resource to lastshared.mp3 at the external storage root, replacing whatever
     * was shared last, then shares that file as audio/mp3. A copy failure is only logged, and the
     * intent is still sent for whatever file is at that path.
     */
    private void share5(int raw) {
        File path = Environment.getExternalStorageDirectory();
        InputStream in = activity.getResources().openRawResource(raw);



        try {
            OutputStream out = new FileOutputStream(new File(path, "lastshared.mp3"));
            byte[] buff = new byte[1024];
            int read = 0;
            while ((read = in.read(buff, 0, buff.length)) != -1) {
                out.write(buff, 0, read);
            }
            in.close();
            out.close();
            Log.i("lastshared.mp3","asdasd.mp3");
        }
        catch (Exception e){
            Log.i("lastshared.mp3","lastshared.mp3");

        }
        Intent share = new Intent(Intent.ACTION_SEND);

        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path, "lastshared.mp3")));
        if(new File(Environment.getExternalStorageDirectory().toString()+"/lastshared.mp3").exists()){
            Log.i("sfasfasfasf.mp3","asdasda.mp3");
        }

        share.setType("audio/mp3");
        activity.startActivity(Intent.createChooser(share, "Condividi il suono "));
    }

    /**
     * Writes the stream into a numbered mp3 inside a folder at the external storage root, creating
     * the folder first. The number is drawn from 1 to 10000, so a repeated draw overwrites an
     * earlier save. All exceptions are printed and swallowed, so the caller gets no sign of
     * failure. The streams are closed only when the copy succeeds.
     */
    void saveSound(InputStream in){
        try {
            File path = new File(Environment.getExternalStorageDirectory(),"The ting go skraa");
            if(!path.exists())
                path.mkdirs();
            int soundNo= new Random().nextInt(10000) + 1;
            File outputFile = new File(path, "thetinggoskraa_"+soundNo+ ".mp3");

            OutputStream out = new FileOutputStream(outputFile);
            byte[] buff = new byte[1024];
            int read = 0;
            // Counts loop passes, each up to 1024 bytes, and is used only for the log line. A
            // 3000-byte stream typically logs A1 to A3.
            long byt=0;
            while ((read = in.read(buff)) != -1) {
                byt++;
                Log.e("while", "A"+byt);
                out.write(buff, 0, read);

            }
            out.flush();
            out.close();
            in.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return sesModelArrayList.size();
    }

    @Override
    public SesModel getItem(int i) {
        return sesModelArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        LayoutInflater layoutInflater = activity.getLayoutInflater();
        final ViewHolder viewHolder;

        // Views are inflated and cached only for a fresh row; a recycled row gets its ViewHolder
        // back from the tag. The listeners below are set on every call, which replaces the ones
        // bound to the row's previous position.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.gridview_row_design, null);
            viewHolder.gridview_button = view.findViewById(R.id.gridview_button);
            viewHolder.relativeLayout1 = view.findViewById(R.id.relativeLayout1);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.gridview_button.setText(sesModelArrayList.get(position).getButtonText());
        // Gives the model a reference to the row view currently showing it.
        sesModelArrayList.get(position).setRelativeLayout(view);
        viewHolder.gridview_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Amplitude.getInstance().logEvent("Click");
                // MediaPlayer.create returns null if the resource cannot be prepared, and the
                // following calls would then throw.
                MediaPlayer mediaPlayer = MediaPlayer.create(activity, sesModelArrayList.get(position).getUri());
                mediaPlayer.setLooping(false);
                mediaPlayer.start();
                // Each tap creates and starts a new player, so several sounds can overlap. Every
                // started player is added to the shared Global.players list.
                Global.players.add(mediaPlayer);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    @Override
                    public void onCompletion(MediaPlayer mp)
                    {
                        // Releases the player once playback ends, so taps do not accumulate live
                        // players.
                        mp.release();
                    }
                });
                // These are separate checks, not an else chain, but at most one matches because
                // mod holds a single value. Values outside 0 to 2 show nothing.
                if(mod==0) {

                    SesListesiActivity.reklamGoster();
                }if(mod==1) {

                FavorilerimActivity.reklamGoster();
            }if(mod==2) {

                AraActivity.reklamGoster();
            }



            }


        });
        // The mod 0 menu sends the dialog's third item to Global.favorilerimeEkle. Rows in any mod
        // other than 0 and 1 get no long-press listener.
        if(mod==0) {
            viewHolder.gridview_button.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The switch below maps dialog indexes 0 to 3 to these labels in this order,
                    // so reordering the array changes which action runs.
                    final CharSequence[] items = {"Save", "Send sound", "Add Fav.", "Add Playlist"};

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Select");
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            Amplitude.getInstance().logEvent("Long Click");

                            switch (item){
                                case 0:
                                    // The copy runs only after TedPermission reports the storage
                                    // permissions granted. A denial shows a toast and nothing is
                                    // written.
                                    PermissionListener permissionlistener = new PermissionListener() {
                                        @Override
                                        public void onPermissionGranted() {
                                            InputStream in = activity.getResources().openRawResource(sesModelArrayList.get(position).getUri());
                                            saveSound(in);
                                        }

                                        @Override
                                        public void onPermissionDenied(List<String> deniedPermissions) {
                                            Toast.makeText(activity,"Not Permission",Toast.LENGTH_SHORT).show();

                                        }

                                    };
                                    TedPermission.with(activity.getApplicationContext())
                                            .setPermissionListener(permissionlistener)
                                            .setDeniedMessage("Please Permission")
                                            .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            .check();
                                    break;
                                case 1:
                                    // Shares the same raw resource id that a tap plays.
                                    sendWhatsAppAudio(sesModelArrayList.get(position).getUri());
                                    break;
                                case 2:
                                    Global.favorilerimeEkle(activity,sesModelArrayList.get(position).getButtonText());
                                    break;
                                case 3:
                                    Global.oynatmaListesiEkle(activity,sesModelArrayList.get(position).getButtonText());
                                    break;
                            }
                            // Shown after every choice, whatever its outcome.
                            Toast.makeText(activity,"Okey!",Toast.LENGTH_SHORT).show();
                        }
                    });

                    builder.show();
                    return true;
                }
            });
        }
        // Same menu as mod 0 except the third item, which goes to Global.favorilerimdenCikar and
        // also drops the entry from the grid.
        if(mod==1) {
            viewHolder.gridview_button.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final CharSequence[] items = {"Save", "Send sound", "Add Fav.", "Add Playlist"};

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Select");
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            Amplitude.getInstance().logEvent("Long Click");

                            switch (item){
                                case 0:
                                    PermissionListener permissionlistener = new PermissionListener() {
                                        @Override
                                        public void onPermissionGranted() {
                                            InputStream in = activity.getResources().openRawResource(sesModelArrayList.get(position).getUri());
                                            saveSound(in);
                                        }

                                        @Override
                                        public void onPermissionDenied(List<String> deniedPermissions) {
                                            Toast.makeText(activity,"Not Permission",Toast.LENGTH_SHORT).show();

                                        }

                                    };
                                    TedPermission.with(activity.getApplicationContext())
                                            .setPermissionListener(permissionlistener)
                                            .setDeniedMessage("Please Permission")
                                            .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            .check();
                                    break;
                                case 1:
                                    sendWhatsAppAudio(sesModelArrayList.get(position).getUri());
                                    break;
                                case 2:
                                    Global.favorilerimdenCikar(activity,sesModelArrayList.get(position).getButtonText());
                                    // The entry is removed from the shared list and
                                    // notifyDataSetChanged redraws the grid without it. The
                                    // captured position is not read again after this.
                                    sesModelArrayList.remove(position);
                                    notifyDataSetChanged();
                                    break;
                                case 3:
                                    Global.oynatmaListesiEkle(activity,sesModelArrayList.get(position).getButtonText());
                                    break;

                            }
                            Toast.makeText(activity,"Okeyf!",Toast.LENGTH_SHORT).show();

                        }
                    });

                    builder.show();
                    return true;
                }
            });
        }

        return view;
    }
    /**
     * Takes the text after the last dot as the extension and looks up its MIME type. For
     * "clip.mp3" the extension is "mp3". A name with no dot, or whose only dot is at index 0,
     * leaves the type unset. The stream URI comes from getUri, and read access is granted to the
     * receiving app.
     */
    public void sendAsset(String name) {
        Intent send = new Intent(Intent.ACTION_SEND);
        String type = null;
        String extension = null;
        int dotPosition = name.lastIndexOf('.');
        if (dotPosition > 0) {
            extension = name.substring(dotPosition + 1);
        }

        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            send.setType(type);
        }

        send.putExtra(Intent.EXTRA_STREAM, getUri(name));
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, "Share Asset"));

    }
    /**
     * Copies the raw resource with this id into a folder on external storage and inserts a
     * MediaStore audio row for that file. The row is flagged as ringtone, notification, alarm and
     * music, and the method then makes it the default ringtone. Open and copy failures are caught
     * without any message.
     */
    public void setRingtone(int name) {

        File path = new File(Environment.getExternalStorageDirectory(),"/myRingtonFolder/Audio/");
        if(!path.exists())
            path.mkdirs();
        String sName = activity.getResources().getResourceEntryName(name);
        // Names the same folder as path, so k lands in the folder just created. For a resource
        // entry named "x" the file is x.mp3.
        String ringtoneDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/myRingtonFolder/Audio/";
        File k = new File(ringtoneDir+"/", sName+".mp3");
        // Addresses the resource by its entry name under raw, so the copy reads the same bytes the
        // id refers to.
        Uri newUri=Uri.parse("android.resource://" + activity.getPackageName() + "/raw/"+sName);
        ContentResolver resolver = activity.getContentResolver();
        AssetFileDescriptor soundFile = null;
        try {
            soundFile = resolver.openAssetFileDescriptor(newUri, "r");
        } catch (FileNotFoundException e) {
        }
        try {
            byte[] readData = new byte[1024];
            FileInputStream fis = soundFile.createInputStream();
            FileOutputStream fos = new FileOutputStream(k);
            int i = fis.read(readData);
            while (i != -1)
            {
                fos.write(readData, 0, i);
                i = fis.read(readData);
            }
            fos.close();
            fis.close();
        }
        catch (IOException io)
        {
        }

        ContentValues content = new ContentValues();
        content.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
        content.put(MediaStore.MediaColumns.TITLE, sName);
        content.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        // Read after the copy, so the size is 0 when the copy wrote nothing.
        content.put(MediaStore.MediaColumns.SIZE, k.length());
        content.put(MediaStore.Audio.Media.ARTIST, activity.getString(R.string.app_name));
        content.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        content.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        content.put(MediaStore.Audio.Media.IS_ALARM, true);
        content.put(MediaStore.Audio.Media.IS_MUSIC, true);
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());

        Uri newUri2 = resolver.insert(uri, content);
        try {
            // Both the RingtoneManager default and the Settings.System value are written. Any
            // Throwable from either call is swallowed, and the second call is skipped if the first
            // throws.
            RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, newUri2);
            Settings.System.putString(resolver, Settings.System.RINGTONE, newUri2.toString());
        } catch (Throwable t) {

        }
    }



    public void share(int paylasilacakSes) {

        File path = Environment.getExternalStorageDirectory();
        InputStream in = activity.getResources().openRawResource(paylasilacakSes);

        try {
            OutputStream out = new FileOutputStream(new File(path, "lastshared.mp3"));
            byte[] buff = new byte[1024];
            int read = 0;
            while ((read = in.read(buff, 0, buff.length)) != -1) {
                out.write(buff, 0, read);
            }
            in.close();
            out.close();
        }
        catch (Exception e){
        }

        Intent share = new Intent(Intent.ACTION_SEND);


        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path, "lastshared.mp3")));
        share.setType("audio/*");
        activity.startActivity(Intent.createChooser(share, "paylaş"));
    }
    /**
     * Shares a URI supplied by the caller as audio/mpeg, without copying anything or adding URI
     * grant flags.
     */
    public void share2(Uri uri) {

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("audio/mpeg");
        share.putExtra(Intent.EXTRA_STREAM,uri);
        activity.startActivity(Intent.createChooser(share, "Paylaş"));
    }
    /**
     * Points at external-root/raw/name.mp3 without writing it, so the file must already exist
     * there for the receiver to read it. The MIME type is looked up from the mp3 extension.
     */
    public void share3(String name) {

        String fileUri = Environment.getExternalStorageDirectory().getPath()+"/raw/"+name+".mp3";
        Log.i("<asdasd",fileUri);
        Uri uri = Uri.fromFile(new File(fileUri));
        Intent share = new Intent(Intent.ACTION_SEND);
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String type = mime.getMimeTypeFromExtension("mp3");
        share.setType(type);
        share.putExtra(Intent.EXTRA_STREAM,uri);
        activity.startActivity(Intent.createChooser(share, "share"));
    }

}
