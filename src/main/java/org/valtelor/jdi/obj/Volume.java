package org.valtelor.jdi.obj;

import java.io.Serializable;
import java.util.LinkedList;

import org.valtelor.jdi.data.Local;

/**Conjunto de objetos que contendrá la información del volumen y su true tree.*/
public class Volume implements Serializable{
    private LinkedList<Link> list;
    /**
     * media and name each start with a single entry, so index 0 always exists after construction.
     */
    private LinkedList<String> media=new LinkedList<String>();
    private LinkedList<String> name;

    public Volume(String media, String name){
        this.media.add(media);
        this.name=new LinkedList<String>();
        this.name.add(name);
        list=new LinkedList<Link>();
    }

    /**@param list Lista de Links del volumen.*/
    public void setList(LinkedList<Link> list){
        // Stores the given list itself. Later changes by the caller show up here, and getList
        // hands out the same instance.
        this.list=list;
    }

    /**@return Lista de Links del volumen.*/
    public LinkedList<Link> getList(){
        return list;
    }

    /**@param i Índice del objeto desde la tabla de nombres que contiene del volumen al que pertenece el link.
     * @return Nombre en memoria del volumen en la posición recibida (en la tabla de nombres).*/
    public String getName(int i){
        // LinkedList.get throws IndexOutOfBoundsException for an index outside the list.
        return name.get(i);
    }

    /**@param i Índice del objeto desde la tabla de medios que contiene del volumen al que pertenece el Link.
     * @return Medio en memoria del volumen en la posición recibida (en la tabla de medios).*/
    public String getMedia(int i){
        return media.get(i);
    }

    /**@return Lista de medios.*/
    public LinkedList<String> getMedia(){
        return media;
    }

    /**@return Lista de nombres de volumen.*/
    public LinkedList<String> getName(){
        return name;
    }

    /**@param media Lista de medios.*/
    public void setMedia(LinkedList<String> media){
        this.media=media;
    }

    /**@param name Lista de nombres de volumen.*/
    public void setName(LinkedList<String> name){
        this.name=name;
    }

    /**@return Texto con los nombres y medios del volumen seguidos de sus Links, uno por línea.*/
    @Override
    public String toString(){
        // Turns "[a, b]" into one Link per line. A "[", "]" or ", " inside a Link's own text is
        // rewritten the same way.
        String s = list.toString().replace("[", "");
        s = s.replace("]", "");
        s = s.replace(", ", "\n");
        return "\n----------------------------------------------------------------------------------------------------------------------\n"+
                Local.volume+ ": "+ name +
                "\n"+Local.volumeMedia+": " + media +
                "\n----------------------------------------------------------------------------------------------------------------------\n"+s;
    }
}
