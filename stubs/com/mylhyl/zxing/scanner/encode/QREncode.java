// Stand-in for the mylhyl zxing-scanner library's QREncode: builds a QR code bitmap with zxing core.
// The contents are the text given with setContents, or, for ParsedResultType.ADDRESSBOOK with a
// contact Uri, a MECARD (name, phone numbers, e-mails) read from the contacts provider. The code
// is black on white, a square of 7/8 of the screen's shorter side. With a logo, error correction
// is raised to H and the logo is drawn in the centre, scaled to logoSize px (at most a quarter of
// the code's side). encodeAsBitmap() returns null when there is nothing to encode.
package com.mylhyl.zxing.scanner.encode;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.DisplayMetrics;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class QREncode {
    private final Context context;
    private final ParsedResultType type;
    private final String contents;
    private final Uri addressBookUri;
    private final Bitmap logo;
    private final int logoSize;

    private QREncode(Builder builder) {
        context = builder.context;
        type = builder.type;
        contents = builder.contents;
        addressBookUri = builder.addressBookUri;
        logo = builder.logo;
        logoSize = builder.logoSize;
    }

    public Bitmap encodeAsBitmap() {
        String text = type == ParsedResultType.ADDRESSBOOK && addressBookUri != null
                ? contactAsMecard(addressBookUri) : contents;
        if (text == null || text.isEmpty()) {
            return null;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int size = Math.max(1, Math.min(dm.widthPixels, dm.heightPixels) * 7 / 8);

        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        hints.put(EncodeHintType.ERROR_CORRECTION, logo != null ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.L);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            int side = Math.min(logoSize > 0 ? logoSize : width / 5, Math.min(width, height) / 4);
            int left = (width - side) / 2;
            int top = (height - side) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + side, top + side), null);
        }
        return bitmap;
    }

    private String contactAsMecard(Uri contactUri) {
        ContentResolver resolver = context.getContentResolver();
        String id = null;
        String name = null;
        Cursor cursor = resolver.query(contactUri, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                }
            } finally {
                cursor.close();
            }
        }
        if (id == null) {
            return null;
        }
        StringBuilder card = new StringBuilder("MECARD:");
        if (name != null && !name.isEmpty()) {
            card.append("N:").append(escape(name)).append(';');
        }
        appendAll(card, "TEL:", resolver, ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID, id);
        appendAll(card, "EMAIL:", resolver, ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                ContactsContract.CommonDataKinds.Email.ADDRESS,
                ContactsContract.CommonDataKinds.Email.CONTACT_ID, id);
        return card.append(';').toString();
    }

    private static void appendAll(StringBuilder card, String field, ContentResolver resolver, Uri table,
                                  String column, String contactIdColumn, String id) {
        Cursor cursor = resolver.query(table, new String[]{column}, contactIdColumn + "=?",
                new String[]{id}, null);
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String value = cursor.getString(0);
                if (value != null && !value.isEmpty()) {
                    card.append(field).append(escape(value)).append(';');
                }
            }
        } finally {
            cursor.close();
        }
    }

    private static String escape(String value) {
        return value.replaceAll("([\\\\;:,\"])", "\\\\$1");
    }

    public static class Builder {
        private final Context context;
        private ParsedResultType type = ParsedResultType.TEXT;
        private String contents;
        private Uri addressBookUri;
        private Bitmap logo;
        private int logoSize;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setParsedResultType(ParsedResultType type) {
            this.type = type;
            return this;
        }

        public Builder setContents(String contents) {
            this.contents = contents;
            return this;
        }

        public Builder setAddressBookUri(Uri addressBookUri) {
            this.addressBookUri = addressBookUri;
            return this;
        }

        public Builder setLogoBitmap(Bitmap logo, int logoSize) {
            this.logo = logo;
            this.logoSize = logoSize;
            return this;
        }

        public QREncode build() {
            return new QREncode(this);
        }
    }
}
