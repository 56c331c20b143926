/*
 * Creates a Gson that accepts lenient JSON that strict parsing rejects.
 */
package com.belvivia.WhereIn.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class MGson {

    public static Gson newGson() {
        return new GsonBuilder().setLenient().create();
    }
}
