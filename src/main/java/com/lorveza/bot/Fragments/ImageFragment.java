/*
 * Shows one image passed in its arguments, either a URL or a drawable resource, loaded with Glide,
 * and removes itself with a slide animation when the image is tapped. onResume reads the arguments
 * every time it runs. With no arguments the fragment closes itself at once by simulating that tap.
 */
package com.lorveza.bot.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.lorveza.bot.R;

public class ImageFragment extends Fragment {
    ImageView imageView;
    ImageFragment fragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_image, container, false);
        fragment = this;
        imageView = v.findViewById(R.id.fragmentImage);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if(getActivity()!=null)
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_up, R.anim.slide_down)
                            .remove(fragment).commit();
                }

        });

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        getImageUrl();
    }

    private void getImageUrl() {
        if(getActivity()!=null) {
            if (getArguments() != null) {
                // A non-empty "Imagedata" URL wins; "ImageResource" is used only when the URL is
                // empty, and 0 means no resource, leaving the view blank.
                String image_url = getArguments().getString("Imagedata","");
                int IntImage = getArguments().getInt("ImageResource",0);
                setUrlToImageView(image_url, IntImage);
            } else {
                // performClick runs the close listener set in onCreateView, so the fragment
                // removes itself.
                imageView.performClick();
            }
        }
    }
    private void setUrlToImageView(String image_url, int IntImageResource){
        if (!image_url.isEmpty()) {
            Glide.with(getContext()).load(image_url).into(imageView);
        }else if(IntImageResource!=0){
            Glide.with(getContext()).load(IntImageResource).into(imageView);
        }
    }

}
