// Stand-in for a vendor downloader type (not the vendor's code): empty, only named by the
// project's f.
package com.ss.android.a.a.c;

public interface f {
}
