/*
 * Exercises NetworkManager's single and multi-file uploads, GET and map POST against the backend
 * replacement. The callbacks append uploaded URLs, parsed hosts or "error <code>" to the shared
 * results list, and the tests wait on its size. Uploaded bytes are checked by looking up the
 * backend's stored files under the path taken from each returned URL.
 */
package com.obratia.dyzyb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.luck.picture.lib.entity.LocalMedia;
import com.obratia.dyzyb.backend.Backend;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.net.interfaces.OnUpLoadCallBack;
import com.obratia.dyzyb.proto.Index;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class NetTest extends AppTest {
    /**
     * Filled from callback threads' replies; waitFor polls its size.
     */
    private final List<String> results = new ArrayList<>();

    private final OnUpLoadCallBack upload = new OnUpLoadCallBack() {
        @Override
        public void onOk(List<String> urls) {
            // A multi-file upload adds all its URLs in one call, so two pictures raise the size by
            // 2.
            results.addAll(urls);
        }

        @Override
        public void onError(int code, String msg) {
            results.add("error " + code);
        }
    };

    private final OnRequestCallBack domain = new OnRequestCallBack() {
        @Override
        public void onOk(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
            // The reply body is protobuf; a parse failure leaves onOk as
            // InvalidProtocolBufferException.
            results.add(Index.get_site_domain.parseFrom(data).getHost());
        }

        @Override
        public void onError(int code, String msg) {
            results.add("error " + code);
        }
    };

    /**
     * Writes the bytes to the app's cache directory and returns the file, which the upload reads
     * from its path.
     */
    private File picture(String name, byte[] bytes) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    private byte[] stored(String url) {
        // Files are stored by path: a returned HOST + "x" becomes the key "x".
        return backend.files.get(url.substring(Backend.HOST.length()));
    }

    @Test
    public void uploadsStoreThePicturesAndHandBackTheirUrls() throws Exception {
        NetworkManager.INSTANCE.upLoadFile(picture("a.jpg", new byte[]{1, 2, 3}).getPath(), upload);
        waitFor(() -> results.size() == 1);
        assertArrayEquals(new byte[]{1, 2, 3}, stored(results.get(0)));

        LocalMedia first = new LocalMedia();
        first.setCompressPath(picture("b.jpg", new byte[]{4}).getPath());
        LocalMedia second = new LocalMedia();
        second.setCompressPath(picture("c.jpg", new byte[]{5, 6}).getPath());
        NetworkManager.INSTANCE.upLoadMultiFile(Arrays.asList(first, second), upload);
        // Expects the URLs in list order, so results 1 and 2 belong to first and second.
        waitFor(() -> results.size() == 3);
        assertArrayEquals(new byte[]{4}, stored(results.get(1)));
        assertArrayEquals(new byte[]{5, 6}, stored(results.get(2)));
    }

    @Test
    public void getAndMapPostReachTheServer() {
        NetworkManager.INSTANCE.get("index.php/mobile/index/get_site_domain", new HashMap<>(), domain);
        NetworkManager.INSTANCE.post("index.php/mobile/index/get_site_domain", new HashMap<>(), domain);
        // No session is stored in this test, so this call is expected to fail with 401 while both
        // domain calls succeed.
        NetworkManager.INSTANCE.post("index.php/mobile/member/get_member_info", new HashMap<>(), domain);
        waitFor(() -> results.size() == 3);
        // Replies can arrive in any order; sorting makes the comparison independent of it.
        results.sort(null);
        assertEquals(Arrays.asList("error 401", Backend.SITE, Backend.SITE), results);
    }
}
