package com.zalbetro.game.service.utils;

import com.zalbetro.game.service.bean.AppContactInfoBean;
import com.zalbetro.game.service.bean.FirstPageBean;
import com.zalbetro.game.service.bean.RebateInfoBean;
import com.zalbetro.game.service.bean.UserCenterBean;
import com.zalbetro.game.service.bean.UserPayAccountBean;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The beans that MyHttpResponseHandler fills from a whole reply. */
public class JsonUtilsTest {

    private static <T> T parse(String json, Class<T> cls) throws Exception {
        return JsonUtils.parserJSONObject(new JSONObject(json), cls);
    }

    @Test
    public void fillsNestedBeansConvertingScalars() throws Exception {
        // an inner class whose outer class is the reply, not the object holding the list
        RebateInfoBean rebate = parse("{'opcode':0,'result':{'totalTgAmount':'51.3','dataList':"
                + "[{'commissionAmount':12.5,'createTime':'2024-05-03'},{'commissionAmount':'8.8'}]}}", RebateInfoBean.class);
        assertEquals("0", rebate.getOpcode());
        assertEquals(51.3, rebate.getResult().getTotalTgAmount(), 1e-9);
        assertEquals(2, rebate.getResult().getDataList().size());
        assertEquals(8.8, rebate.getResult().getDataList().get(1).getCommissionAmount(), 1e-9);
        assertEquals("2024-05-03", rebate.getResult().getDataList().get(0).getCreateTime());
        assertNull(rebate.getResult().getDataList().get(1).getCreateTime());

        UserPayAccountBean accounts = parse("{'opcode':'6009','result':[{'ROW_ID':'7','BANK_ID':10,'BANK_NO':13800000000,"
                + "'TAX_RATE':'0.006','DIC_NAME':null,'unknown':1},{'ROW_ID':8.0,'BANK_ID':'x'}]}", UserPayAccountBean.class);
        assertEquals("6009", accounts.getOpcode());
        UserPayAccountBean.Result first = accounts.getResult().get(0), second = accounts.getResult().get(1);
        assertEquals(7L, first.getROW_ID());
        assertEquals(Integer.valueOf(10), first.getBANK_ID());
        assertEquals("13800000000", first.getBANK_NO());
        assertEquals(0.006f, first.getTAX_RATE(), 1e-9);
        assertNull(first.getDIC_NAME());
        assertEquals(8L, second.getROW_ID());
        assertNull(second.getBANK_ID());

        UserCenterBean user = parse("{'opcode':0,'messageFlag':'true','messageFlagState':1,'balance':'500.00','orderCount':'3'}", UserCenterBean.class);
        assertTrue(user.isMessageFlag());
        assertTrue(user.isMessageFlagState());
        assertEquals(500.0, user.getBalance(), 1e-9);
        assertEquals(3, user.getOrderCount());
        assertFalse(parse("{'messageFlag':false,'messageFlagState':0}", UserCenterBean.class).isMessageFlagState());

        // three levels of inner classes; WaiterDialog adds to and removes from the lists
        AppContactInfoBean contacts = parse("{'opcode':0,'result':{'data':[{'contactType':'QQ','contactInfo':"
                + "[{'contactInfo':'800012345','remark':'r'}]}]}}", AppContactInfoBean.class);
        AppContactInfoBean.Data qq = contacts.getResult().getData().get(0);
        assertEquals("800012345", qq.getContactInfo().get(0).getContactInfo());
        contacts.getResult().getData().add(0, contacts.new Data());
        assertEquals("QQ", contacts.getResult().getData().remove(1).getContactType());

        // a static nested class in an ArrayList field, and long fields inside an inner class
        FirstPageBean home = parse("{'opcode':0,'appBanner':[{'MAP_NAME':'b1'}],'result':[{'titleName':'热门',"
                + "'gameMap':[{'GAME_NAME':'g','HOME_PAGE_ROW_ID':2,'GAME_MATERIAL_ID':'101'}]}]}", FirstPageBean.class);
        assertEquals("b1", home.getAppBanner().get(0).MAP_NAME);
        FirstPageBean.GameMap game = home.getResult().get(0).getGameMap().get(0);
        assertEquals(2L, game.getHOME_PAGE_ROW_ID());
        assertEquals(101L, game.getGAME_MATERIAL_ID());
    }
}
