/*
 * Adapter that fills grid cells from a list of card items, showing each card's title and, when the
 * card has an image address, its image above the text. getView reuses or inflates the layout
 * passed to the constructor, colors the text from the theme's menu title color, and hands the
 * image value to SetImage. SetImage swaps known weather image URLs for bundled drawables and lets
 * Glide load any other value directly. The text's layout params are rebuilt for every cell, so a
 * recycled view never keeps the placement from its previous item.
 */
package com.lorveza.bot.Adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorveza.bot.Models.Cards_Data;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;

import java.util.ArrayList;

public class GridView_Adapter extends BaseAdapter
{

	private Context context;
	/**
	 * Public, so callers can change the list in place; getCount reads its size on every call.
	 */
	public ArrayList<Cards_Data> list;
	private LayoutInflater inflater;
	private int layoutId;
	private String color;
	private SharedPreferences preferences;

	/**
	 * The layout given here must contain views with the ids cards_layout_text and
	 * cards_layout_image, since getView looks both up in every cell.
	 */
	public GridView_Adapter(Context context, int layoutId, ArrayList<Cards_Data> list)
	{
		this.context = context;
		this.list = list;
		this.layoutId = layoutId;
		inflater = LayoutInflater.from(context);
		preferences = context.getSharedPreferences("Lorveza_Colors", Context.MODE_PRIVATE);
		color = preferences.getString("Set_Card_Text_Color", "");
	}

	@Override
	public int getCount()
	{
        return list.size();
	}

	@Override
	public Object getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		String name = "";
		String image = "";
		// Read from the theme singleton for each cell; an empty string leaves the layout's own
		// text color in place.
		String text_color = Theme.getInstance().getThemeModel().getColors().getCardColors().getMenuTitleColor();

		// A recycled cell is reused as it is, so every property set below must be set on both
		// branches to avoid showing the previous item's state.
		if (convertView == null)
		{
			convertView = inflater.inflate(layoutId, parent, false);
		}

		TextView cards_layout_text = (TextView) convertView.findViewById(R.id.cards_layout_text);
		final ImageView cards_layout_image = (ImageView) convertView.findViewById(R.id.cards_layout_image);
		// With an empty list, name and image stay empty strings and the cell renders blank.
		if (list.size() != 0)
		{
			name = list.get(position).getTitle();
			image = list.get(position).getUrl();
		}

		// Only this layout hides blank titles, e.g. a title of "  " trims to "" and the text view
		// becomes GONE; other layouts keep whatever visibility they were inflated or recycled
		// with.
		if (layoutId == R.layout.menu_card2_layout)
		{
			if (name.trim().isEmpty())
			{
				cards_layout_text.setVisibility(View.GONE);
			} else
			{
				cards_layout_text.setVisibility(View.VISIBLE);
			}
		}

		if (!text_color.equals(""))
		{
			// Color.parseColor throws IllegalArgumentException if the theme value is not a
			// parseable color.
			cards_layout_text.setTextColor(Color.parseColor(text_color));
		}

		cards_layout_text.setText(name);


		SetImage(image,cards_layout_image);

		// The literal text "null" counts as no image. With an image, the text spans the width and
		// sits centered at the bottom; without one, the text fills the cell and is centered in it.
		if (!image.equals("") && !image.isEmpty() && !image.equals("null"))
		{
			cards_layout_image.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			cards_layout_text.setLayoutParams(params);
		} else
		{
			cards_layout_image.setVisibility(View.GONE);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			cards_layout_text.setLayoutParams(params);
		}

		return convertView;
	}

	// Known weather image URLs are shown from bundled drawables instead of being downloaded
	private void SetImage(String image,ImageView imageView) {

		// Empty and "null" values skip the weather lookup but are still passed to Glide in the
		// else branch.
		if(!image.isEmpty() && !image.equals("null")){


			boolean weather=false;

			if(image.equals("http://weather-images.example/Images/Weather/d01.png")){
				image="mostly_sunny_icon";
				weather=true;
			}
			else if(image.equals("http://weather-images.example/Images/Weather/d02.png")){
				image="party_cloudy_icon";
				weather=true;
			}
			else if(image.equals("http://weather-images.example/Images/Weather/d03.png")){
				image="mostly_cloudy_icon";
				weather=true;
			}
			else if(image.equals("http://weather-images.example/Images/Weather/d04.png")){
				image="smoke_icon";
				weather=true;

			}
			else if(image.equals("http://weather-images.example/Images/Weather/d09.png")){
				image="rain_icon";
				weather=true;

			}
			else if(image.equals("http://weather-images.example/Images/Weather/d10.png")){
				image="rain_2_icon";
				weather=true;

			}

			else if(image.equals("http://weather-images.example/Images/Weather/d11.png")){
				image="thunderstorm_icon";
				weather=true;

			}
			else if(image.equals("http://weather-images.example/Images/Weather/d13.png")){
				image="snow_icon";
				weather=true;

			}
			else if(image.equals("http://weather-images.example/Images/Weather/d50.png")){
				image="haze_icon";
				weather=true;

			}

			// getIdentifier resolves the drawable name to a resource id at run time and returns 0
			// when no drawable of that name exists in the package.
			if(weather){
				int	d = context.getResources().getIdentifier(image, "drawable", context.getPackageName());

				Glide.with(context).load(d).into(imageView);
			}

			else{
				// Any other address is loaded by Glide as a URL.
				Glide.with(context).load(image).into(imageView);
			}
		}
		else{
			Glide.with(context).load(image).into(imageView);


		}
	}

	}
