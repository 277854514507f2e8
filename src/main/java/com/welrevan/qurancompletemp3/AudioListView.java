/*
 * Lists the MP3 files found on one web directory page and opens a player for the file that is
 * tapped. onCreate starts a background task that downloads the page with Jsoup and fills the
 * shared audioList. Rows whose link ends in ".mp3" become entries with a title, a full link and a
 * size. On the UI thread, the task then attaches an adapter and a click listener, and both of them
 * read audioList by position. The constructor of ListingAdapter makes that field point at the list
 * it is given. A banner ad is also requested.
 */
package com.welrevan.qurancompletemp3;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.qurancompletemp3.PlayerActivity;
import com.example.qurancompletemp3.ValidationUtility;
import com.melvalia.desi.videos.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.quran.mp3.entityclasses.AudioEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class AudioListView extends Activity {

	ListView listview;
	ProgressDialog mProgressDialog;
	List<AudioEntity> audioList = new ArrayList<AudioEntity>();
	// Admob
	private AdRequest adRequest = null;
	/**
	 * Each relative href is appended to this value, so it must end with "/".
	 */
	String url = "https://archive.org/download/TafseerDRIsrarn/";

	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audio_list);
		listview = findViewById(R.id.audiolistId);
		new ListingTask().execute();
		ActionBar actionBar=this.getActionBar();
		if(actionBar!=null){
			actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.blue)));
		}
		getActionBar().setTitle(Html.fromHtml("<font color=\"#FFFFFF\">"+getString(R.string.app_name)+"</font>"));

		// Admob Banner
		AdView adView = this.findViewById(R.id.adViewaAudioList);
		// This local request hides the field and is the one the banner actually loads.
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(getResources().getString(R.string.admobBannerId))
		.build();
		adView.loadAd(adRequest);
		adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("")
				.build();
	}

	//Gets data from url.
	private class ListingTask extends AsyncTask<Void, Void, List<AudioEntity>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog stays up until onPostExecute dismisses it, whether or not any rows were
			// found.
			mProgressDialog = new ProgressDialog(AudioListView.this);
			// Set progressdialog title
			mProgressDialog.setTitle("Android Jsoup ListView Tutorial");
			// Set progressdialog message
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		@Override
		protected List<AudioEntity> doInBackground(Void... params) {

			try{
				// On an IOException the error is printed and the list is returned as far as it was
				// filled, which may be empty.
				Document doc = Jsoup.connect(url).get();
				Elements mainContent = doc.select("table[class=directory-listing-table]"); 	
				for (Element main : mainContent) {
					// The index 0 row is the table header, so gt(0) keeps only the data rows.
					Elements rows = main.select("tr:gt(0)");
					for (Element row : rows) {
						AudioEntity audio = new AudioEntity();
						Elements cols = row.select("td");
						Elements links = cols.get(0).select("a");
						// The check compares exactly four characters and is case-sensitive, so
						// ".MP3" links are skipped.
						String mp3=ValidationUtility.getLastChs(links.attr("href"), 4);
						if(mp3.equals(".mp3")){
							String titleValue=cols.get(0).text();
							audio.setAudioTitle(ValidationUtility.removeExtension(titleValue, 4));
							audio.setAudioURL(ValidationUtility.completeAudioURL(url, links.attr("href")));
							// This assumes the third cell of each matching row holds the size
							// text.
							String size=cols.get(2).text();
							audio.setAudioSize(size);
							audioList.add(audio);
						}
					}
				}
			}catch(IOException e)
			{

				e.printStackTrace();
			}
			return audioList;
		}
		@Override
		protected void onPostExecute(List<AudioEntity> result) {
			// isExists returns false for an empty list, so no adapter is set then. The dialog is
			// still dismissed and the listener is still attached.
			if(ValidationUtility.isExists(result)){
				ListingAdapter adapter = new ListingAdapter(getApplicationContext(), R.layout.audio_list_style,result);
				listview.setAdapter(adapter);
			}
			mProgressDialog.dismiss();
			//on item click set listview.
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

				@Override
				public void onItemClick(AdapterView<?> view,
						View v, int item_position, long l) {
					Intent i = new Intent(AudioListView.this, PlayerActivity.class);
					// item_position indexes audioList, which is the same list that was passed to
					// the adapter, so rows and entries line up.
					String url=audioList.get(item_position).getAudioURL();
					String title=audioList.get(item_position).getAudioTitle();
					i.putExtra("url", url);
					i.putExtra("title", title);
					startActivity(i);
				}
			});
		}

	}

	public class  ListingAdapter extends ArrayAdapter
	{
		private int resource;
		private LayoutInflater inflater;
		
		public ListingAdapter(Context context, int resources, List<AudioEntity> objects) {
			super(context, resources,objects);
			// This repoints the outer audioList at objects, so getView and the click handler both
			// index the list that the adapter shows.
			audioList=objects;
			resource=resources;
			inflater=(LayoutInflater)getSystemService(   Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if(convertView==null)
			{
				// A new row is inflated only when no recycled view is passed in; otherwise the old
				// row's text views are overwritten.
				convertView=inflater.inflate(resource, null);
			}
			TextView title=convertView.findViewById(R.id.audio_title);
			TextView size=convertView.findViewById(R.id.audio_size);
			title.setText(audioList.get(position).getAudioTitle());
			size.setText(audioList.get(position).getAudioSize());
			return convertView;
		}
	}
}
