/*
 * Fills a folder with the data the asset server hands out. For every video named in GROUPS it
 * writes a video file and a 90x160 thumbnail of one colour, plus assets.zip holding update2.json
 * and neptuneassets.json. update2.json is the caller's text; neptuneassets.json lists each group
 * with its videos' URLs under HOST. Every file with the same name is overwritten.
 */
package com.telretec.charginganimations;

import com.google.gson.Gson;
import com.telretec.charginganimations.ads.AD_CONFIG;
import com.telretec.charginganimations.models.ResponseM;
import com.telretec.charginganimations.models.VideoModel;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/** Writes the asset server's test data: assets.zip (update2.json, neptuneassets.json), videos, thumbnails. */
public final class TestAssets {
    public static final String HOST = "https://downloads.example/files/";
    /** Group name, then its videos; neon1 is pro. */
    public static final String[][] GROUPS = {{"Neon", "neon1", "neon2", "neon3"}, {"Fire", "fire1", "fire2"}};

    public static void write(File folder) throws IOException {
        write(folder, new Gson().toJson(new AD_CONFIG()));
    }

    /** As write(folder), with this text as update2.json. */
    public static void write(File folder, String config) throws IOException {
        folder.mkdirs();
        // The path is read relative to the working directory; when the file is absent, each video
        // is 4096 zero bytes.
        File intro = new File("src/main/res/raw/intro.mp4");
        byte[] video = intro.isFile() ? Files.readAllBytes(intro.toPath()) : new byte[4096];
        List<ResponseM> groups = new ArrayList<>();
        // The colour grows by 0x202020 before each thumbnail: neon1 gets 0x5386ec, neon2 0x73a70c
        // and the fifth video 0xd4076c. Carries spill from one channel into the next, and the mask
        // keeps the value to 24 bits.
        int colour = 0x3366cc;
        for (String[] group : GROUPS) {
            ArrayList<VideoModel> list = new ArrayList<>();
            // Index 0 is the group name, so only the video names are taken.
            for (String name : Arrays.copyOfRange(group, 1, group.length)) {
                VideoModel model = new VideoModel();
                model.url = HOST + name + ".mp4";
                model.thumb = HOST + name + ".png";
                model.pro = name.equals("neon1");
                list.add(model);
                Files.write(new File(folder, name + ".mp4").toPath(), video);
                BufferedImage thumb = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
                colour += 0x202020;
                for (int x = 0; x < 90; x++)
                    for (int y = 0; y < 160; y++)
                        thumb.setRGB(x, y, colour & 0xffffff);
                ImageIO.write(thumb, "png", new File(folder, name + ".png"));
            }
            groups.add(new ResponseM(group[0], list));
        }
        Gson gson = new Gson();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(folder, "assets.zip")))) {
            zip.putNextEntry(new ZipEntry("update2.json"));
            // Written unchecked, so SplashTest can serve the literal null.
            zip.write(config.getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("neptuneassets.json"));
            zip.write(gson.toJson(groups).getBytes(StandardCharsets.UTF_8));
        }
    }
}
