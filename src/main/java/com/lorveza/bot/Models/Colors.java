/*
 * Chat_Background wraps one int colour value with a getter and setter; being static, it can be
 * built without a Colors instance.
 */
package com.lorveza.bot.Models;

public class Colors {

        int Chat_background_Colors;

        public static class Chat_Background{

            int Color;

            public Chat_Background(int color){
                Color = color;
            }

            public int getColor() {
                return Color;
            }

            public void setColor(int color) {
                Color = color;
            }
        }

    }
