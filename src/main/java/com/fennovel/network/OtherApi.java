/*
 * Loading the nested ApiHolder runs a static block that constructs one OtherApi.
 */
package com.fennovel.network;

public class OtherApi {

    private OtherApi(){

    }

    public static class ApiHolder{
          static {
            new OtherApi();
          }
    }

}
