/*
 * Fills a grid of 36 font samples, and a tap on any sample restyles the owning text activity's
 * edit_text. The grid asks getCount for its size, then calls getView for each position it shows.
 * getView inflates a cell from the grid_text layout, loads that position's font file from the
 * activity's assets and applies it to the cell's TextView. The same position is captured by a
 * click listener whose own switch loads the matching font again and applies it to
 * textactivity.edit_text, so the two switches hold one position-to-font table in two copies. The
 * first constructor must have stored the activity and built the inflater before any getView call.
 */
package com.privovan.kitephotoframe.kitedpmaker;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Adapter with a fixed size and no backing list: the position index is the only data each cell
 * has, and getView's switch turns it into a font file name.
 */
public class textAdapter extends BaseAdapter{

    /**
     * Set by the first constructor. It supplies the AssetManager for every font load, the Context
     * for the inflater and the edit_text that taps restyle, so it must be non-null before the grid
     * asks for views.
     */
    textactivity textactivity;
    Fontstyle fontstyle;
    /**
     * getView uses it to create every cell, so it has to be built before the grid first calls
     * getView.
     */
    LayoutInflater inflater;
    /**
     * Shared across calls: each getView overwrites it with the TextView of the cell just inflated,
     * so later it points only at the most recently built cell. The click listener never reads it
     * and works from the captured position instead.
     */
    TextView grid_txt1;

    /**
     * Constructor the grid depends on: the activity it stores serves as the inflating Context, the
     * source of the asset fonts and the owner of edit_text.
     */
    public textAdapter(textactivity textactivity) {
        this.textactivity=textactivity;
        // LayoutInflater.from with the activity as Context means inflated cells take on that
        // activity's theme.
        inflater=LayoutInflater.from(textactivity);


    }

    public textAdapter(textactivity textactivity, final textactivity fontstyle) {
    }

    /**
     * Fixed at 36 to match cases 0 to 35 in both switches in getView. Raising it without adding
     * cases gives extra cells that keep the layout's default typeface and change nothing when
     * tapped. Lowering it hides the last fonts in the table.
     */
    public int getCount()
        {
            return 36;
        }

    /**
     * Returns the position autoboxed as an Integer, because the index is all the data a cell has;
     * for position 5 it returns 5.
     */
    public Object getItem(int position){
            return position;
        }

    /**
     * The row id is the position itself, so ids run from 0 to 35 and each id stays tied to the
     * font at that index.
     */
    public long getItemId(int position){
            return position;
        }

    /**
     * Builds one grid cell: a sample text in the position's font, with a tap handler that applies
     * the same font to the activity's editor. The view argument is never read, so each call
     * inflates a new cell and loads the font file again; no Typeface is cached between calls.
     * position is final so that the anonymous listener below can capture it.
     */
    public View getView(final int position, View view, ViewGroup parent) {

            // Passing parent with false lets the inflater use the parent's layout parameters
            // without attaching the view, because the grid attaches the returned view itself.
            final View grid_view= inflater.inflate(R.layout.grid_text, parent,false);
            // The id grid_txt125 must exist in grid_text. Otherwise findViewById returns null, and
            // both the setTypeface call below and the listener registration throw
            // NullPointerException.
            grid_txt1=grid_view.findViewById(R.id.grid_txt125);

            // Maps the position to an asset font file; for example, position 8 loads
            // GreatVibes-Regular.otf. createFromAsset throws a RuntimeException when the named
            // file is missing from assets, so every name must match an asset exactly, spaces and
            // case included. A position with no case keeps the layout's default typeface.
            switch (position)
            {
                // Cases 0 to 3 are the four SF_Burlington_Script files. Their order here must
                // match cases 0 to 3 in the click switch, or the sample shown would differ from
                // the font applied.
                case 0:
                    // Each case builds a new Typeface from a file read through the activity's
                    // AssetManager and applies it only to this cell's TextView.
                    Typeface myTypeface1 = Typeface.createFromAsset(textactivity.getAssets(), "SF_Burlington_Script.ttf");
                    grid_txt1.setTypeface(myTypeface1);break;

                case 1:
                    Typeface myTypeface2 = Typeface.createFromAsset(textactivity.getAssets(), "SF_Burlington_Script_Bold.ttf");
                    grid_txt1.setTypeface(myTypeface2);break;

                case 2:
                    Typeface myTypeface3 = Typeface.createFromAsset(textactivity.getAssets(), "SF_Burlington_Script_Bold_Italic.ttf");
                    grid_txt1.setTypeface(myTypeface3); break;

                case 3:
                    Typeface myTypeface4 = Typeface.createFromAsset(textactivity.getAssets(), "SF_Burlington_Script_Italic.ttf");
                    grid_txt1.setTypeface(myTypeface4); break;

                case 4:
                    Typeface myTypeface5 = Typeface.createFromAsset(textactivity.getAssets(), "HomemadeApple.ttf");
                    grid_txt1.setTypeface(myTypeface5); break;

                case 5:
                 Typeface myTypeface6 = Typeface.createFromAsset(textactivity.getAssets(), "HerrVonMuellerhoff-Regular.otf");
                    grid_txt1.setTypeface(myTypeface6);break;

                case 6:
                    Typeface myTypeface7 = Typeface.createFromAsset(textactivity.getAssets(), "HenryMorganHand.ttf");
                    grid_txt1.setTypeface(myTypeface7);break;

                case 7:
                    Typeface myTypeface8 = Typeface.createFromAsset(textactivity.getAssets(), "handlee-regular.ttf");
                    grid_txt1.setTypeface(myTypeface8);break;
                case 8:
                    Typeface myTypeface9 = Typeface.createFromAsset(textactivity.getAssets(), "GreatVibes-Regular.otf");
                    grid_txt1.setTypeface(myTypeface9);break;

                case 9:
                 Typeface myTypeface10 = Typeface.createFromAsset(textactivity.getAssets(), "GrandHotel-Regular.otf");
                    grid_txt1.setTypeface(myTypeface10);break;

                case 10:
                Typeface myTypeface11 = Typeface.createFromAsset(textactivity.getAssets(), "freebooterscript.ttf");
                    grid_txt1.setTypeface(myTypeface11);break;

                case 11:
                 Typeface myTypeface12 = Typeface.createFromAsset(textactivity.getAssets(), "Dynalight-Regular.otf");
                    grid_txt1.setTypeface(myTypeface12);break;

                case 12:
                    Typeface myTypeface13 = Typeface.createFromAsset(textactivity.getAssets(), "DobkinPlain.ttf");
                    grid_txt1.setTypeface(myTypeface13);break;

                case 13:
                   Typeface myTypeface14 = Typeface.createFromAsset(textactivity.getAssets(), "Courgette-Regular.ttf");
                    grid_txt1.setTypeface(myTypeface14);break;

                case 14:
                  Typeface myTypeface15 = Typeface.createFromAsset(textactivity.getAssets(), "Cookie-Regular.ttf");
                    grid_txt1.setTypeface(myTypeface15);break;

                case 15:
                    Typeface myTypeface16 = Typeface.createFromAsset(textactivity.getAssets(), "Condiment-Regular.otf");
                    grid_txt1.setTypeface(myTypeface16);break;

                case 16:
                    Typeface myTypeface17 = Typeface.createFromAsset(textactivity.getAssets(), "caveatbrush-regular.ttf");
                    grid_txt1.setTypeface(myTypeface17);break;
                case 17:
                  Typeface myTypeface18 = Typeface.createFromAsset(textactivity.getAssets(), "caveat-regular.ttf");
                    grid_txt1.setTypeface(myTypeface18);break;

                case 18:
                    Typeface myTypeface19 = Typeface.createFromAsset(textactivity.getAssets(), "caveat-bold.ttf");
                    grid_txt1.setTypeface(myTypeface19);break;

                case 19:
                    Typeface myTypeface20 = Typeface.createFromAsset(textactivity.getAssets(), "Carrington.ttf");
                    grid_txt1.setTypeface(myTypeface20);break;

                case 20:
                    Typeface myTypeface21= Typeface.createFromAsset(textactivity.getAssets(), "cac_champagne.ttf");
                    grid_txt1.setTypeface(myTypeface21);break;

                case 21:
                    Typeface myTypeface22= Typeface.createFromAsset(textactivity.getAssets(), "amita-regular.ttf");
                    grid_txt1.setTypeface(myTypeface22);break;
                case 22:
                    Typeface myTypeface23= Typeface.createFromAsset(textactivity.getAssets(), "amita-bold.ttf");
                    grid_txt1.setTypeface(myTypeface23);break;

                case 23:
                    Typeface myTypeface24= Typeface.createFromAsset(textactivity.getAssets(), "Allura-Regular.otf");
                    grid_txt1.setTypeface(myTypeface24);break;

                case 24:
                    Typeface myTypeface25= Typeface.createFromAsset(textactivity.getAssets(), "AlexBrush-Regular.ttf");
                    grid_txt1.setTypeface(myTypeface25);break;

                case 25:
                    Typeface myTypeface26= Typeface.createFromAsset(textactivity.getAssets(), "AguafinaScript-Regular.ttf");
                    grid_txt1.setTypeface(myTypeface26);break;

                case 26:
                    Typeface myTypeface27= Typeface.createFromAsset(textactivity.getAssets(), "LeagueScript.otf");
                    grid_txt1.setTypeface(myTypeface27);break;

                case 27:
                    Typeface myTypeface28= Typeface.createFromAsset(textactivity.getAssets(), "LoversQuarrel-Regular.otf");
                    grid_txt1.setTypeface(myTypeface28);break;

                case 28:
                    // This name contains spaces, so the asset file must carry exactly those spaces
                    // for createFromAsset to find it.
                    Typeface myTypeface29= Typeface.createFromAsset(textactivity.getAssets(), "Lucian Schoenschrift CAT.ttf");
                    grid_txt1.setTypeface(myTypeface29);break;

                case 29:
                    Typeface myTypeface30= Typeface.createFromAsset(textactivity.getAssets(), "Merienda-Bold.ttf");
                    grid_txt1.setTypeface(myTypeface30);break;

                case 30:
                    Typeface myTypeface31= Typeface.createFromAsset(textactivity.getAssets(), "Merienda-Regular.ttf");
                    grid_txt1.setTypeface(myTypeface31);break;

                case 31:
                    Typeface myTypeface33= Typeface.createFromAsset(textactivity.getAssets(), "Miama.otf");
                    grid_txt1.setTypeface(myTypeface33);break;

                case 32:
                    Typeface myTypeface34= Typeface.createFromAsset(textactivity.getAssets(), "Mutlu__Ornamental.ttf");
                    grid_txt1.setTypeface(myTypeface34);break;

                case 33:
                    Typeface myTypeface35= Typeface.createFromAsset(textactivity.getAssets(), "NanumBrushScript-Regular.ttf");
                    grid_txt1.setTypeface(myTypeface35);break;

                case 34:
                    Typeface myTypeface36= Typeface.createFromAsset(textactivity.getAssets(), "Nautilus.otf");
                    grid_txt1.setTypeface(myTypeface36);break;

                // Index 35 is the highest position getCount allows, so this is the last reachable
                // case.
                case 35:
                    Typeface myTypeface37= Typeface.createFromAsset(textactivity.getAssets(), "fast99.ttf");
                    grid_txt1.setTypeface(myTypeface37);break;





            }


            // The listener sits on the TextView rather than on the cell root, so the tap target is
            // the TextView's own bounds. It captures position instead of reading grid_txt1,
            // because later getView calls overwrite that field.
            grid_txt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Second copy of the position-to-font table. Each case must name the same file
                    // as the matching case above, or the sample a user taps differs from the font
                    // applied. The font is loaded from assets again on every tap rather than
                    // reusing the Typeface shown in the cell.
                    switch (position){

                        // Position 0 sets SF_Burlington_Script.ttf on edit_text, the same font
                        // that cell displays, so the tap reproduces what the user saw.
                        case 0:
                            Typeface myTypeface1 = Typeface.createFromAsset(textactivity.getAssets(), "SF_Burlington_Script.ttf");
                            // edit_text is read through the activity at tap time, not when the
                            // cell is built, so it only needs to be initialized before the first
                            // tap.
                            textactivity.edit_text.setTypeface(myTypeface1);
                            break;

                        case 1:
                            Typeface myTypeface2 = Typeface.createFromAsset(textactivity.getAssets(), "SF_Burlington_Script_Bold.ttf");
                            textactivity.edit_text.setTypeface(myTypeface2);
                            break;
                        case 2:
                            Typeface myTypeface3 = Typeface.createFromAsset(textactivity.getAssets(), "SF_Burlington_Script_Bold_Italic.ttf");
                            textactivity.edit_text.setTypeface(myTypeface3);
                            break;
                        case 3:
                            Typeface myTypeface4 = Typeface.createFromAsset(textactivity.getAssets(), "SF_Burlington_Script_Italic.ttf");
                            textactivity.edit_text.setTypeface(myTypeface4);
                            break;
                        case 4:
                            Typeface myTypeface5 = Typeface.createFromAsset(textactivity.getAssets(), "HomemadeApple.ttf");
                            textactivity.edit_text.setTypeface(myTypeface5);
                            break;
                        // Position 5 applies HerrVonMuellerhoff-Regular.otf, an .otf file, so
                        // extensions must match the asset as well as the base name.
                        case 5:
                            Typeface myTypeface6 = Typeface.createFromAsset(textactivity.getAssets(), "HerrVonMuellerhoff-Regular.otf");
                            textactivity.edit_text.setTypeface(myTypeface6);
                            break;
                        case 6:
                            Typeface myTypeface7 = Typeface.createFromAsset(textactivity.getAssets(), "HenryMorganHand.ttf");
                            textactivity.edit_text.setTypeface(myTypeface7);
                            break;
                        case 7:
                            Typeface myTypeface8 = Typeface.createFromAsset(textactivity.getAssets(), "handlee-regular.ttf");
                            textactivity.edit_text.setTypeface(myTypeface8);
                            break;
                        case 8:
                            Typeface myTypeface9 = Typeface.createFromAsset(textactivity.getAssets(), "GreatVibes-Regular.otf");
                            textactivity.edit_text.setTypeface(myTypeface9);
                            break;
                        case 9:
                            Typeface myTypeface10 = Typeface.createFromAsset(textactivity.getAssets(), "GrandHotel-Regular.otf");
                            textactivity.edit_text.setTypeface(myTypeface10);
                            break;
                        case 10:
                            Typeface myTypeface11 = Typeface.createFromAsset(textactivity.getAssets(), "freebooterscript.ttf");
                            textactivity.edit_text.setTypeface(myTypeface11);
                            break;
                        case 11:
                            Typeface myTypeface12 = Typeface.createFromAsset(textactivity.getAssets(), "Dynalight-Regular.otf");
                            textactivity.edit_text.setTypeface(myTypeface12);
                            break;
                        case 12:
                            Typeface myTypeface13 = Typeface.createFromAsset(textactivity.getAssets(), "DobkinPlain.ttf");
                            textactivity.edit_text.setTypeface(myTypeface13);
                            break;
                        case 13:
                            Typeface myTypeface14 = Typeface.createFromAsset(textactivity.getAssets(), "Courgette-Regular.ttf");
                            textactivity.edit_text.setTypeface(myTypeface14);
                            break;
                        case 14:
                            Typeface myTypeface15 = Typeface.createFromAsset(textactivity.getAssets(), "Cookie-Regular.ttf");
                            textactivity.edit_text.setTypeface(myTypeface15);
                            break;
                        case 15:
                            Typeface myTypeface16 = Typeface.createFromAsset(textactivity.getAssets(), "Condiment-Regular.otf");
                            textactivity.edit_text.setTypeface(myTypeface16);
                            break;
                        case 16:
                            Typeface myTypeface17 = Typeface.createFromAsset(textactivity.getAssets(), "caveatbrush-regular.ttf");
                            textactivity.edit_text.setTypeface(myTypeface17);
                            break;
                        case 17:
                            Typeface myTypeface18 = Typeface.createFromAsset(textactivity.getAssets(), "caveat-regular.ttf");
                            textactivity.edit_text.setTypeface(myTypeface18);
                            break;
                        case 18:
                            Typeface myTypeface19 = Typeface.createFromAsset(textactivity.getAssets(), "caveat-bold.ttf");
                            textactivity.edit_text.setTypeface(myTypeface19);
                            break;
                        case 19:
                            Typeface myTypeface20 = Typeface.createFromAsset(textactivity.getAssets(), "Carrington.ttf");
                            textactivity.edit_text.setTypeface(myTypeface20);
                            break;
                        case 20:
                            Typeface myTypeface21 = Typeface.createFromAsset(textactivity.getAssets(), "cac_champagne.ttf");
                            textactivity.edit_text.setTypeface(myTypeface21);
                            break;
                        case 21:
                            Typeface myTypeface22 = Typeface.createFromAsset(textactivity.getAssets(), "amita-regular.ttf");
                            textactivity.edit_text.setTypeface(myTypeface22);
                            break;
                        case 22:
                            Typeface myTypeface23 = Typeface.createFromAsset(textactivity.getAssets(), "amita-bold.ttf");
                            textactivity.edit_text.setTypeface(myTypeface23);
                            break;
                        case 23:
                            Typeface myTypeface24 = Typeface.createFromAsset(textactivity.getAssets(), "Allura-Regular.otf");
                            textactivity.edit_text.setTypeface(myTypeface24);
                            break;
                        case 24:
                            Typeface myTypeface25 = Typeface.createFromAsset(textactivity.getAssets(), "AlexBrush-Regular.ttf");
                            textactivity.edit_text.setTypeface(myTypeface25);
                            break;
                        case 25:
                            Typeface myTypeface26 = Typeface.createFromAsset(textactivity.getAssets(), "AguafinaScript-Regular.ttf");
                            textactivity.edit_text.setTypeface(myTypeface26);
                            break;
                        case 26:
                            Typeface myTypeface27 = Typeface.createFromAsset(textactivity.getAssets(), "LeagueScript.otf");
                            textactivity.edit_text.setTypeface(myTypeface27);
                            break;
                        case 27:
                            Typeface myTypeface28 = Typeface.createFromAsset(textactivity.getAssets(), "LoversQuarrel-Regular.otf");
                            textactivity.edit_text.setTypeface(myTypeface28);
                            break;
                        case 28:
                            Typeface myTypeface29 = Typeface.createFromAsset(textactivity.getAssets(), "Lucian Schoenschrift CAT.ttf");
                            textactivity.edit_text.setTypeface(myTypeface29);
                            break;
                        case 29:
                            Typeface myTypeface30 = Typeface.createFromAsset(textactivity.getAssets(), "Merienda-Bold.ttf");
                            textactivity.edit_text.setTypeface(myTypeface30);
                            break;
                        case 30:
                            Typeface myTypeface31 = Typeface.createFromAsset(textactivity.getAssets(), "Merienda-Regular.ttf");
                            textactivity.edit_text.setTypeface(myTypeface31);
                            break;
                        case 31:
                            Typeface myTypeface33 = Typeface.createFromAsset(textactivity.getAssets(), "Miama.otf");
                            textactivity.edit_text.setTypeface(myTypeface33);
                            break;
                        case 32:
                            Typeface myTypeface34 = Typeface.createFromAsset(textactivity.getAssets(), "Mutlu__Ornamental.ttf");
                            textactivity.edit_text.setTypeface(myTypeface34);
                            break;
                        case 33:
                            Typeface myTypeface35 = Typeface.createFromAsset(textactivity.getAssets(), "NanumBrushScript-Regular.ttf");
                            textactivity.edit_text.setTypeface(myTypeface35);
                            break;
                        case 34:
                            Typeface myTypeface36 = Typeface.createFromAsset(textactivity.getAssets(), "Nautilus.otf");
                            textactivity.edit_text.setTypeface(myTypeface36);
                            break;
                        // Position 35 applies fast99.ttf, matching case 35 above. The switch has
                        // no default, so an index outside 0 to 35 changes nothing.
                        case 35:
                            Typeface myTypeface37 = Typeface.createFromAsset(textactivity.getAssets(), "fast99.ttf");
                            textactivity.edit_text.setTypeface(myTypeface37);
                            break;


                    }
                }
            });



            // The returned cell is attached by the grid; its TextView already carries the sample
            // font and the tap handler.
            return grid_view;
        }

        /**
         * Nested single-method interface taking an int position; the fontstyle field is declared
         * with this type.
         */
        public interface Fontstyle {
             void Fontclick(int position);
        }


    }
