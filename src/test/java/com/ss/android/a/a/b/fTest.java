/*
 * Checks a builder chain: each string and flag given to it comes back from the matching getter of
 * the built object, and a build made after a later builder call reflects that call.
 */
package com.ss.android.a.a.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class fTest {

    @Test
    public void builderResultCarriesWhatWasSet() {
        f.a builder = new f.a().a("https://apk.example/game.apk").a(false).b("pkg.name").c(true).d(true);
        f model = builder.a();
        assertEquals("https://apk.example/game.apk", model.a());
        assertEquals("pkg.name", model.j());
        assertFalse(model.g());
        assertTrue(model.h());
        assertFalse(model.i());
        assertTrue(model.k());
        assertTrue(model.v());
        // A later change to the builder leaves the built model as it was.
        builder.b(false);
        assertTrue(model.h());
        // A fresh build after b(false) reports false while the earlier object keeps true.
        assertFalse(builder.a().h());
    }
}
