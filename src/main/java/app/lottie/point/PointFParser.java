/*
 * Reads a point from JSON into a PointF, passing arrays and objects to KeyframePointParser and
 * handling bare numbers itself, scaled by the given factor.
 */
package app.lottie.point;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PointFParser implements ValueParser
{
    public static final PointFParser INSTANCE;

    @Override
    public Object parse(JsonReader reader, float scale) throws IOException
    {
        final JsonReader.Token peek;
        final PointF point;
        peek = reader.U();
        float x;
        PointF point2;
        // The token from reader.U() picks the branch; arrays and objects both go to the same
        // delegate.
        if (peek == JsonReader.Token.BEGIN_ARRAY)
        {
            point = KeyframePointParser.parse(reader, scale);
        }
        else if (peek == JsonReader.Token.BEGIN_OBJECT)
        {
            point = KeyframePointParser.parse(reader, scale);
        }
        else
        {
            if (peek != JsonReader.Token.NUMBER)
            {
                throw new IllegalArgumentException("Cannot convert json to point. Next token is " + peek);
            }
            x = (float)reader.A();
            // The first value becomes x and the second y, each times scale; if the two reader.A()
            // calls return 10 and 20 with scale 2, the result is PointF(20, 40).
            point2 = new PointF(x * scale, (float)reader.A() * scale);
            // skip any remaining values of the array
            while (reader.v())
            {
                reader.m0();
            }
            point = point2;
        }
        return point;
    }

    static {
        INSTANCE = new PointFParser();
    }
}
