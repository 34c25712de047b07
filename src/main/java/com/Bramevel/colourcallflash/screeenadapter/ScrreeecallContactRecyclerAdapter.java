/*
 * Lists phone contacts in a RecyclerView under letter headers, with a per-number block toggle and
 * a search filter. The constructor sorts the given list by name, ignoring case. getHeaderList then
 * marks the first contact of each initial-character group as type 0 and the rest as type 1, and
 * onBindViewHolder shows a header strip only for type 0. The filter narrows the full list by name
 * and re-runs getHeaderList on the result. Block state lives in Screen_LED_PREFRANCE, keyed by the
 * number with spaces removed and valued BLOCK or UNBLOCK. Each bind starts a LoadImage task for
 * the contact photo.
 */
package com.Bramevel.colourcallflash.screeenadapter;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Bramevel.colourcallflash.R;
import com.Bramevel.colourcallflash.constant.ScreenCallLED_Constant;
import com.Bramevel.colourcallflash.screeeenmodel.ScreenCall_ContactModel;
import com.Bramevel.colourcallflash.screeenutils.ScreenCall_LED_DesignHelper;
import com.Bramevel.colourcallflash.screeenutils.Screen_LED_PREFRANCE;
import com.Bramevel.colourcallflash.screeenviews.ScrennCall_RoundedImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Pattern;

public class ScrreeecallContactRecyclerAdapter extends RecyclerView.Adapter<ScrreeecallContactRecyclerAdapter.MyViewHolder> implements Filterable {
    Context con;
    Screen_LED_PREFRANCE mpref;
    /**
     * Full list as passed in; the constructor's sort reorders it in place, so the filter later
     * walks it in name order.
     */
    ArrayList<ScreenCall_ContactModel> screeennad;
    /**
     * List currently displayed. After the constructor it is a new list built by getHeaderList,
     * distinct from screeennad but holding the same model objects.
     */
    ArrayList<ScreenCall_ContactModel> screeeeadfiltered;
    String FIRST_PATTERN = "^[a-zA-Z].*";
    Pattern pattern;

    public ScrreeecallContactRecyclerAdapter(Context context, ArrayList<ScreenCall_ContactModel> contactModels) {
        this.con = context;
        this.screeennad = contactModels;
        this.screeeeadfiltered = contactModels;
        screeeeadfiltered = contactModels;
        mpref = new Screen_LED_PREFRANCE(context);
        // Sorts the caller's list itself, since screeeeadfiltered still refers to contactModels at
        // this point; every name must be non-null.
        Collections.sort(screeeeadfiltered, new Comparator<ScreenCall_ContactModel>() {
            @Override
            public int compare(ScreenCall_ContactModel contactModel, ScreenCall_ContactModel t1) {
                return contactModel.getContactName().compareToIgnoreCase(t1.getContactName());
            }
        });


        // Replaces the displayed list with one holding the same models in the same order, whose
        // type fields now mark the headers.
        screeeeadfiltered = getHeaderList(screeeeadfiltered);


        pattern = Pattern.compile(FIRST_PATTERN);


    }

    public void clear() {
        // The size is read before clearing so the removal notice covers every row that was shown.
        final int size = screeeeadfiltered.size();
        // Empties both the full and the displayed list; the caller's list empties too, since
        // screeennad is that same object.
        screeennad.clear();
        screeeeadfiltered.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void clear1() {
        // Clears only the displayed rows and keeps the full list, so a later filter can bring them
        // back.
        final int size = screeeeadfiltered.size();
        screeeeadfiltered.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
        String name = null;
        String number = null;
        String first = null;

        try {
            name = screeeeadfiltered.get(position).getContactName();
            number = screeeeadfiltered.get(position).getContactNumber();
            boolean flag = false;
            int type = screeeeadfiltered.get(position).getType();
            // Takes the first character for the header text, so names must be non-empty.
            first = name.substring(0, 1);

            new ScreenCall_LED_DesignHelper(con).MarginLinear(myViewHolder.linearItem, 48, 48, 0, 20, 0, 30, Gravity.LEFT);
            new ScreenCall_LED_DesignHelper(con).JC(myViewHolder.listContainer, 178, 1080, Gravity.CENTER);
            new ScreenCall_LED_DesignHelper(con).MarginLinear(myViewHolder.ivpic, 144, 144, 0, 0, 0, 30, Gravity.CENTER);
            new ScreenCall_LED_DesignHelper(con).MarginLinear(myViewHolder.blockThis, 110, 110, 0, 0, 30, 0, Gravity.CENTER);

            // Starts a background photo load for this row; the holder's image is set when the task
            // posts its result.
            new LoadImage(con, screeeeadfiltered.get(position).getContactId(), new LoadImage.onFinished() {
                @Override
                public void finished(Bitmap bm) {
                    myViewHolder.ivpic.setImageBitmap(bm);
                }
            }).execute();


            // Type 0 marks the first contact of a group, as set by getHeaderList, so only that row
            // shows its header.
            if (type == 0) {

                try {
                    // A non-digit first character makes parseInt throw, so the catch shows that
                    // character upper-cased. A digit parses to 0–9, which is not -1, so flag stays
                    // false and the header reads "#". For "anna" the header reads A; for "7even"
                    // it reads #.
                    if (Integer.parseInt(first) == -1) {


                        myViewHolder.linearItem.setVisibility(View.VISIBLE);
                        myViewHolder.character.setText(first.toUpperCase());
                        flag = true;
                    } else {

                        flag = false;
                    }
                } catch (Exception e) {
                    myViewHolder.linearItem.setVisibility(View.VISIBLE);
                    myViewHolder.character.setText(first.toUpperCase());
                    flag = true;
                }
                if (flag) {
                    myViewHolder.linearItem.setVisibility(View.VISIBLE);
                    myViewHolder.character.setText(first.toUpperCase());
                } else {

                    myViewHolder.linearItem.setVisibility(View.VISIBLE);
                    myViewHolder.character.setText("#");
                }

            } else {
                myViewHolder.linearItem.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            myViewHolder.linearItem.setVisibility(View.VISIBLE);
            myViewHolder.character.setText(first.toUpperCase());
        }
        myViewHolder.name.setText(name);
        myViewHolder.number.setText(number);

        // Each click toggles the stored state for this number. UNBLOCK, or no entry, becomes BLOCK
        // and the icon switches to blocke; anything else becomes UNBLOCK. The position used is the
        // one captured at bind time.
        myViewHolder.blockThis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String replaceNumber = screeeeadfiltered.get(position).getContactNumber();
                // Spaces are removed so that "98 765 43210" and "9876543210" share one preference
                // key.
                String s = replaceNumber.replaceAll(" ", "");
                String s1 = mpref.get_STRING(s, ScreenCallLED_Constant.UNBLOCK);
                if (s1.equals(ScreenCallLED_Constant.UNBLOCK)) {
                    mpref.save_STRING(s, ScreenCallLED_Constant.BLOCK);
                    myViewHolder.blockThis.setImageResource(R.drawable.blocke);
                    System.out.println("EFGH " + "Number : " + s);

                } else {
                    mpref.save_STRING(s, ScreenCallLED_Constant.UNBLOCK);
                    myViewHolder.blockThis.setImageResource(R.drawable.unblock);
                }


            }

        });
        myViewHolder.number.setText(screeeeadfiltered.get(position).getContactNumber());
        String name1 = screeeeadfiltered.get(position).getContactNumber();

        try {

            // Shows the icon for the saved state, treating a number with no stored entry as
            // UNBLOCK.
            String replaceNumber = number.replaceAll(" ", "");
            String s1 = mpref.get_STRING(replaceNumber, ScreenCallLED_Constant.UNBLOCK);
            if (s1.equals(ScreenCallLED_Constant.UNBLOCK)) {

                myViewHolder.blockThis.setImageResource(R.drawable.unblock);
            } else {

                myViewHolder.blockThis.setImageResource(R.drawable.blocke);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @SuppressLint("WrongConstant")
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new MyViewHolder(inflater.inflate(R.layout.colorcall_led_item_grid, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return screeeeadfiltered.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so RecyclerView reuses a holder only for that
        // same position.
        return position;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // The query matches anywhere in the name, ignoring case, so "an" keeps both "Anna"
                // and "Joan".
                String charString = charSequence.toString();
                ArrayList<ScreenCall_ContactModel> shown;
                if (charString.isEmpty()) {
                    // An empty query shows the whole list again, in its sorted order.
                    shown = screeennad;
                } else {
                    ArrayList<ScreenCall_ContactModel> filteredList = new ArrayList<>();
                    for (ScreenCall_ContactModel contactModel : screeennad) {
                        if (contactModel.getContactName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(contactModel);
                        }
                    }
                    shown = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = shown;
                return filterResults;

            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread. getHeaderList recomputes the headers for the narrowed
                // list, so if a group's first member is filtered out, its next match gets the
                // header.
                screeeeadfiltered = (ArrayList<ScreenCall_ContactModel>) filterResults.values;
                screeeeadfiltered = getHeaderList(screeeeadfiltered);
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Walks the list in order, remembering the last header key. A contact gets type 0 when its key
     * differs from that key and type 1 otherwise. A non-digit first character is its own key, and
     * all digits share "#". The sorted names "7even", "anna", "bill", "Bob" give types 0, 0, 0, 1.
     * Types are written onto the model objects themselves, and the returned list holds those
     * objects in the same order.
     */
    public ArrayList<ScreenCall_ContactModel> getHeaderList(ArrayList<ScreenCall_ContactModel> contactModels) {
        ArrayList<ScreenCall_ContactModel> updatedList = new ArrayList<>();
        String letter = "";
        for (int index = 0, total = contactModels.size(); index < total; index++) {
            ScreenCall_ContactModel contactModel = contactModels.get(index);
            String name = contactModel.getContactName();
            String firstAlphabet = String.valueOf(name.charAt(0)).toUpperCase();
            try {
                // A non-digit character throws and is grouped in the catch; a digit parses to 0–9
                // and goes to the "#" branch.
                if (Integer.parseInt(firstAlphabet) == -1) {
                    if (TextUtils.equals(letter, firstAlphabet)) {
                        contactModels.get(index).setType(1);
                    } else {
                        letter = firstAlphabet;
                        contactModels.get(index).setType(0);
                    }
                } else {
                    if (TextUtils.equals(letter, "#")) {

                        contactModels.get(index).setType(1);
                    } else {
                        letter = "#";
                        contactModels.get(index).setType(0);
                    }
                }
            } catch (Exception e) {
                if (TextUtils.equals(letter, firstAlphabet)) {
                    contactModels.get(index).setType(1);
                } else {
                    letter = firstAlphabet;
                    contactModels.get(index).setType(0);
                }

            }


            updatedList.add(contactModel);

        }

        return updatedList;
    }

    /**
     * Holds the row views looked up once per inflated row, including the linearItem header strip
     * and the block icon.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout linearItem;
        TextView name;
        TextView number;
        TextView character;
        ImageView blockThis;
        ScrennCall_RoundedImageView ivpic;
        LinearLayout listContainer;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.contactName);
            number = (TextView) itemView.findViewById(R.id.contactNumber);
            character = (TextView) itemView.findViewById(R.id.textPostion);
            linearItem = (RelativeLayout) itemView.findViewById(R.id.emojiDevider);
            ivpic = itemView.findViewById(R.id.contactImage);
            listContainer = itemView.findViewById(R.id.listContainer);
            blockThis = (ImageView) itemView.findViewById(R.id.blockThis);
        }
    }


    /**
     * Loads one contact's photo off the main thread and hands it to the listener on the main
     * thread. Being static, it holds no reference to the adapter.
     */
    private static class LoadImage extends AsyncTask<Void, Void, Void> {

        String ids;
        Context con;
        onFinished listener;
        Bitmap photo;

        public LoadImage(Context con, String ids, onFinished listener) {
            this.ids = ids;
            this.con = con;
            this.listener = listener;

        }

        @Override
        protected Void doInBackground(Void... voids) {
            ContentResolver contentResolver = con.getContentResolver();

            InputStream inputStream = null;
            // Starts from the def drawable, so a contact with no photo, or a failed read, still
            // gets an image.
            photo = BitmapFactory.decodeResource(con.getResources(),
                    R.drawable.def);
            try {
                // Parses the contact id string to build the contact URI;
                // openContactPhotoInputStream returns null when the contact has no photo.
                inputStream = ContactsContract.Contacts.openContactPhotoInputStream(contentResolver,
                        ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(ids)));
                if (inputStream != null) {
                    photo = BitmapFactory.decodeStream(inputStream);
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Delivered on the main thread, where the callback can set the ImageView directly.
            listener.finished(photo);
        }

        public static interface onFinished {
            public void finished(Bitmap bm);
        }
    }


}
