/*
 * Carries one video's id, title and category name between screens as a Parcelable, and the
 * favourites store also turns it into JSON. The Parcel constructor must read the three strings in
 * the order writeToParcel writes them: url, name, movie_name.
 */
package com.garreza.justbeauty;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video of a category: url holds the YouTube video id.
 */
public class Product implements Parcelable {
    private String url;
    private String name;
    private String movie_name;

    public Product(String url, String name, String movie_name) {
        this.url = url;
        this.name = name;
        this.movie_name = movie_name;
    }

    protected Product(Parcel in) {
        url = in.readString();
        name = in.readString();
        movie_name = in.readString();
    }

    /**
     * Android uses this to rebuild products from an intent, including the lists passed under
     * "products".
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getMovie_name() {
        return movie_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(name);
        dest.writeString(movie_name);
    }
}
