package com.lorveza.bot.Models;

/**
 * One day of the date strip: day of month ("01".."31"), short month name ("Jan"), month number
 * ("01".."12") and year ("2024").
 */
public class DateTime_Data {

    String Day, Month, MonthNum, Year;

    public DateTime_Data(String day, String month, String monthNum, String year) {
        Day = day;
        Month = month;
        MonthNum = monthNum;
        Year = year;
    }

    public String getDay() {
        return Day;
    }

    public String getMonth() {
        return Month;
    }

    public String getMonthNum() {
        return MonthNum;
    }

    public String getYear() {
        return Year;
    }
}
