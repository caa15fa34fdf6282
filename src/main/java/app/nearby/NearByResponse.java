package app.nearby;

import com.dalvavex.Activity.nearby.NearByModel;

import f.f.c.y.a;
import f.f.c.y.c_2;

import java.util.List;

public class NearByResponse
{

    @c_2("message")
    @a
    public String message;
    @c_2("code")
    @a
    public String code;

    @c_2("List")
    @a
    public List<NearByModel> list = null;



    public String getCode()
    {
        return code;
    }


    public List<NearByModel> getList()
    {
        return list;
    }


    public String getMessage()
    {
        return message;
    }

}
