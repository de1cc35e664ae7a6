/*
 * Wraps one inflated list item for a RecyclerView and gives setters that address its child views
 * by resource id. Each setter goes through getView, which finds a child once with findViewById and
 * then serves it from a SparseArray cache, casts it to the type that setter needs and applies one
 * change. Most setters return this so a bind step can chain calls, but the methods from the
 * ImageType overload of setImageUrl onward return void and so end a chain. A wrong id usually ends
 * in a NullPointerException, and a view of another type ends in a ClassCastException.
 */
package com.galsadex.android.chianFM.ui.myview.recycler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.bean.LiveMucHolder;
import com.galsadex.android.chianFM.ui.myview.ColorfulTextView;
import com.galsadex.android.chianFM.util.publics.SexIconUtil;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

public class CommonViewHolder extends RecyclerView.ViewHolder
{
	/**
	 * Cache from view id to the child found under itemView; it lives as long as this holder, so a
	 * recycled item reuses its earlier lookups.
	 */
	private SparseArray<View> views;
	/**
	 * Same view passed to the superclass, kept here for getView and getItemView.
	 */
	private View itemView;
	/**
	 * Used only to resolve color resources in setTextColorRes.
	 */
	private Context mContext;

	/**
	 * Just new view holder instance.
	 */
	public CommonViewHolder(Context context, View itemView)
	{
		super(itemView);

		mContext = context;
		this.itemView = itemView;
		this.views = new SparseArray<>();
	}


	public static CommonViewHolder create(Context context, View itemView)
	{
		return new CommonViewHolder(context, itemView);
	}

	/**
	 * Get view holder instance with building item view.
	 *
	 * @param root        the container of item
	 * @param layoutResId item layout resource id
	 */
	public static CommonViewHolder create(Context context, ViewGroup root, int layoutResId)
	{
		// Inflates against root so the item root gets layout params that root builds from its
		// layout_ attributes, but passes false so the RecyclerView, not this call, attaches the
		// view.
		View itemView = LayoutInflater.from(context).inflate(layoutResId, root, false);

		return CommonViewHolder.create(context, itemView);
	}

	/**
	 * Get the inner item view.
	 *
	 * @param id item view id
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int id)
	{
		// The generic cast is unchecked, so the caller's target type decides it; asking for a
		// TextView at an ImageView id throws ClassCastException at the caller's assignment. When
		// findViewById finds nothing, null is stored and returned, and because a stored null reads
		// back as null the search repeats on the next call.
		View view = views.get(id);
		if (view == null)
		{
			view = itemView.findViewById(id);
			views.put(id, view);
		}

		return (T) view;
	}

	/**
	 * Get the item view.
	 */
	public View getItemView()
	{
		return itemView;
	}

	public CommonViewHolder setText(int viewId, String value)
	{
		TextView view = getView(viewId);
		view.setText(value);

		return this;
	}

	public CommonViewHolder setImageResource(int viewId, int resId)
	{
		ImageView view = getView(viewId);
		view.setImageResource(resId);

		return this;
	}

	public CommonViewHolder setImageBitmap(int viewId, Bitmap bitmap)
	{
		ImageView view = getView(viewId);
		view.setImageBitmap(bitmap);

		return this;
	}

	public CommonViewHolder setImageDrawable(int viewId, Drawable drawable)
	{
		ImageView view = getView(viewId);
		view.setImageDrawable(drawable);

		return this;
	}

	public CommonViewHolder setBackgroundColor(int viewId, int color)
	{
		View view = getView(viewId);
		view.setBackgroundColor(color);

		return this;
	}

	public CommonViewHolder setBackgroundResource(int viewId, int resId)
	{
		View view = getView(viewId);
		view.setBackgroundResource(resId);

		return this;
	}

	public CommonViewHolder setTextColor(int viewId, int textColor)
	{
		TextView view = getView(viewId);
		view.setTextColor(textColor);

		return this;
	}

	public CommonViewHolder setTextColorRes(int viewId, int textColorRes)
	{
		TextView view = getView(viewId);
		// The argument must be a color resource id, not a raw color value; an id that names no
		// resource makes the lookup throw Resources.NotFoundException.
		view.setTextColor(mContext.getResources().getColor(textColorRes));

		return this;
	}

	public CommonViewHolder setImageUrl(int viewId, String url)
	{
		ImageView view = getView(viewId);
		SexIconUtil.loadImage(url, view);

		return this;
	}

	@SuppressLint("NewApi")
	public CommonViewHolder setAlpha(int viewId, float value)
	{
		// From Honeycomb on, the view's alpha property is set directly. On older platforms, a
		// zero-length AlphaAnimation from value to value with fillAfter keeps the faded look after
		// the animation ends.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			getView(viewId).setAlpha(value);
		}
		else
		{
			AlphaAnimation alpha = new AlphaAnimation(value, value);
			alpha.setDuration(0);
			alpha.setFillAfter(true);
			getView(viewId).startAnimation(alpha);
		}

		return this;
	}

	public CommonViewHolder setVisible(int viewId, boolean visible)
	{
		View view = getView(viewId);
		// false maps to GONE, not INVISIBLE, so the hidden view also gives up its layout space;
		// use setVisibility for INVISIBLE.
		view.setVisibility(visible ? View.VISIBLE : View.GONE);

		return this;
	}

	public CommonViewHolder setVisibility(int viewId, int visibility)
	{
		View view = getView(viewId);
		view.setVisibility(visibility);

		return this;
	}

	public CommonViewHolder linkify(int viewId)
	{
		TextView view = getView(viewId);
		// Linkify.ALL turns web addresses, email addresses, phone numbers and map addresses in the
		// current text into links, so call this after setText.
		Linkify.addLinks(view, Linkify.ALL);

		return this;
	}

	public CommonViewHolder setTypeface(Typeface typeface, int... viewIds)
	{
		for (int viewId : viewIds)
		{
			TextView view = getView(viewId);
			view.setTypeface(typeface);
			// ORs in subpixel text positioning and keeps the other paint flags as they were; each
			// id in viewIds must be a TextView.
			view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		}

		return this;
	}

	public CommonViewHolder setProgress(int viewId, int progress)
	{
		ProgressBar view = getView(viewId);
		view.setProgress(progress);

		return this;
	}

	public CommonViewHolder setProgressWithMax(int viewId, int progress, int max)
	{
		ProgressBar view = getView(viewId);
		// Max is set before progress because ProgressBar clamps progress to the current max. With
		// max 100, setting progress 150 first would store 100, and raising max to 200 afterwards
		// would leave it at 100.
		view.setMax(max);
		view.setProgress(progress);

		return this;
	}

	public CommonViewHolder setMax(int viewId, int max)
	{
		ProgressBar view = getView(viewId);
		view.setMax(max);

		return this;
	}

	public CommonViewHolder setRating(int viewId, float rating)
	{
		RatingBar view = getView(viewId);
		view.setRating(rating);

		return this;
	}

	public CommonViewHolder setRatingWithMax(int viewId, float rating, int max)
	{
		RatingBar view = getView(viewId);
		// Same order as setProgressWithMax, so the rating is not cut down to the old maximum.
		view.setMax(max);
		view.setRating(rating);

		return this;
	}

	public CommonViewHolder setTag(int viewId, Object tag)
	{
		View view = getView(viewId);
		view.setTag(tag);

		return this;
	}

	public CommonViewHolder setKeyedTag(int viewId, int key, Object tag)
	{
		View view = getView(viewId);
		view.setTag(key, tag);

		return this;
	}

	public CommonViewHolder setChecked(int viewId, boolean checked)
	{
		// Casts to the Checkable interface rather than a class, so any checkable view, such as a
		// CheckBox or a Switch, works.
		Checkable view = (Checkable) getView(viewId);
		view.setChecked(checked);

		return this;
	}

	public CommonViewHolder setOnClickListener(int viewId, View.OnClickListener listener)
	{
		View view = getView(viewId);
		view.setOnClickListener(listener);

		return this;
	}

	public CommonViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener)
	{
		View view = getView(viewId);
		view.setOnTouchListener(listener);

		return this;
	}

	public CommonViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener)
	{
		View view = getView(viewId);
		view.setOnLongClickListener(listener);

		return this;
	}

	public void setImageUrl(int viewId, String url, ImageType specifications)
	{
		setImageUrl(viewId, url, specifications, 1f);
	}

	public void setImageUrl(int viewId, String url, ImageType specifications, float aspectRatio)
	{
		ImageLoader.loadUrlWithScale(url, (SimpleDraweeView) getView(viewId), specifications, aspectRatio);

	}

	public void setFrescoResource(int viewId, int resId)
	{
		ImageLoader.loadResourceImage(resId, (SimpleDraweeView) getView(viewId));
	}

	public void setSelected(int viewId, boolean isSelected)
	{
		// Only ImageView and TextView are handled; a view of any other type, or a missing one, is
		// left unchanged.
		if (getView(viewId) instanceof ImageView)
		{
			((ImageView) getView(viewId)).setSelected(isSelected);
		}
		else if (getView(viewId) instanceof TextView)
		{
			((TextView) getView(viewId)).setSelected(isSelected);
		}
	}

	/**
	 * TextView.setCompoundDrawables draws each drawable at its current bounds, so the drawables
	 * need setBounds before this call; a null argument leaves that side empty.
	 */
	public void setCompoundDrawables(int viewId, Drawable left, Drawable top, Drawable right, Drawable bottom)
	{
		((TextView) getView(viewId)).setCompoundDrawables(left, top, right, bottom);
	}

	public void setLayoutSize(int viewId, int width, int height)
	{
		// The view must be an ImageView that already has layout params. Width and height are in
		// pixels, and the params are set back so that a new layout pass is requested.
		ImageView image = getView(viewId);
		ViewGroup.LayoutParams params = image.getLayoutParams();
		params.height = height;
		params.width = width;
		image.setLayoutParams(params);
	}

	public void reset(int viewId)
	{
		ColorfulTextView textView = getView(viewId);
		textView.reset();
	}

	public void bindLiveMuc(int viewId, LiveMucHolder muc, ColorfulTextView.OnTextClickListener listener)
	{
		ColorfulTextView textView = getView(viewId);
		textView.setData(muc, listener);
	}

	public void setFrescoUrl(int viewId, String url)
	{
		SimpleDraweeView view = getView(viewId);
		SexIconUtil.loadDraweeImage(url, view);
	}

	public void setTextShadow(int viewId)
	{
		ColorfulTextView textView = getView(viewId);
		// Adds a black shadow with radius 1, offset one pixel right and one pixel down.
		textView.setShadowLayer(1, 1, 1, Color.BLACK);
	}
}
