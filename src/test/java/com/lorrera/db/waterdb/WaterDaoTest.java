package com.lorrera.db.waterdb;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WaterDaoTest {
    private WaterDataBase db;

    @Before
    public void open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), WaterDataBase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void insertSkipsTakenIdsListsInIdOrderAndDeletesByKey() {
        WaterDao dao = db.waterDao();
        long second = dao.insertWater(new WaterData("b.jpg", "t2"));
        long first = dao.insertWater(new WaterData("a.jpg", "t1"));
        WaterData taken = new WaterData("c.jpg");
        taken.setImageId(first);
        assertEquals(-1L, dao.insertWater(taken));

        List<WaterData> all = dao.getAll();
        assertEquals(2, all.size());
        assertEquals(second, all.get(0).getImageId());
        assertEquals("b.jpg", all.get(0).getFilePath());
        assertEquals("", all.get(0).getAddress());

        dao.deleteWater(all.get(0));
        all = dao.getAll();
        assertEquals(1, all.size());
        assertEquals("a.jpg", all.get(0).getFilePath());
    }
}
