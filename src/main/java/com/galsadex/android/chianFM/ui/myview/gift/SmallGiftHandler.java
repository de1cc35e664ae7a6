/*
 * Drives the small-gift rows on the handler's thread; messages 0, 1 and 2 match SmallGiftView's
 * MSG constants. Message 0 takes the next MeMessage while fewer than two rows are shown. Message 1
 * adds a row, or raises the count on the row for the same sender and gift. Message 2, sent by
 * GiftCleanTask, removes a row by its child index. The container and animations are shared fields
 * of SmallGiftView, so each show resets the listener on the one shared count animation.
 */
package com.galsadex.android.chianFM.ui.myview.gift;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.gift.MeMessage;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

class SmallGiftHandler extends Handler {
    final SmallGiftView gifts;

    SmallGiftHandler(SmallGiftView gifts) {
        this.gifts = gifts;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: // poll the queue, at most two items are shown
                // With two or more rows the queue is left alone and checked again in one second.
                if (gifts.container.getChildCount() >= 2) {
                    gifts.handler.sendEmptyMessageDelayed(0, 1000);
                    return;
                }
                MeMessage data = gifts.queue.poll();
                if (data != null) {
                    Message m = new Message();
                    m.obj = data;
                    m.what = 1;
                    gifts.handler.sendMessage(m);
                } else {
                    gifts.handler.sendEmptyMessageDelayed(0, 1000);
                }
                break;
            case 1: // show a gift
                final MeMessage gift = (MeMessage) msg.obj;
                // Rows are tagged with the sender name plus the gift URL, so the same sender
                // sending the same gift again updates one row instead of adding another.
                final String index = gift.getUserName()+gift.getMsgAdd();
                int nums = gift.getGiftNums();
                View view = gifts.container.findViewWithTag(index);
                gifts.numAnimation.setAnimationListener(new SmallGiftAnimationListener(this));
                if (view == null) { // not exist show gift in
                    final View item = LayoutInflater.from(gifts.context).inflate(R.layout.item_gift, null);
                    item.setTag(index);
                    LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ll.topMargin = 10;
                    item.setLayoutParams(ll);
                    TextView giftNum = (TextView) item.findViewById(R.id.gift_item_nums);
                    // The count is kept as an Integer tag and shown as X plus the number; a tag of
                    // 3 shows X3.
                    giftNum.setTag(nums);
                    giftNum.setText("X" + nums + "");
                    SimpleDraweeView head = (SimpleDraweeView) item.findViewById(R.id.gift_item_iv);
                    // The avatar is loaded from the message's type field and the gift image from
                    // msgAdd.
                    ImageLoader.loadUrlForType(gift.getMsgType(), head, ImageType.AVATAR);
                    SimpleDraweeView giftImage = (SimpleDraweeView) item.findViewById(R.id.gift_item_gift);
                    ImageLoader.loadUrlForType(gift.getMsgAdd(), giftImage, ImageType.GIFT);
                    TextView giftName = (TextView) item.findViewById(R.id.gift_item_name);
                    giftName.setText(gift.getUserName());
                    // GiftCleanTask reads this timestamp and removes the row once it is 2500 ms or
                    // more old.
                    giftName.setTag(System.currentTimeMillis());
                    TextView giftWhat = (TextView) item.findViewById(R.id.gift_item_what);
                    giftWhat.setText(gift.getMsgBody());
                    giftWhat.setTag(System.currentTimeMillis());
                    gifts.inAnimation.setAnimationListener(new GiftNumAnimationListener(this, giftNum));
                    item.startAnimation(gifts.inAnimation);
                    gifts.container.addView(item);
                } else { // already shown: add to the count
                    TextView giftNum = (TextView) view.findViewById(R.id.gift_item_nums);
                    // Example: a row showing X3 receives a message with count 1, so it shows X4
                    // and its tag becomes 4. The name timestamp is refreshed, so the row's 2500 ms
                    // lifetime starts over.
                    int count = nums + (Integer) giftNum.getTag();
                    giftNum.setText("X" + count + "");
                    giftNum.setTag(count);
                    TextView giftName = (TextView) view.findViewById(R.id.gift_item_name);
                    giftName.setTag(System.currentTimeMillis());
                    giftNum.startAnimation(gifts.numAnimation);
                }
                break;
            case 2: // remove an expired item
                // msg.obj holds a child index taken when GiftCleanTask scanned the rows; if that
                // child is gone, nothing is removed.
                int childIndex = (Integer) msg.obj;
                View v = gifts.container.getChildAt(childIndex);
                gifts.outAnimation.setAnimationListener(new GiftOutAnimationListener(this));
                if (v != null) {//exist; animation and remove;
                    v.startAnimation(gifts.outAnimation);
                    gifts.container.removeViewAt(childIndex);
                }
                break;
            default:
                break;
        }
    }
}
